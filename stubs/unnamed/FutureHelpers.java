// Stand-in for the ads SDK's future helpers (Guava's Futures): a result already complete.
package unnamed;

public final class FutureHelpers {
    public static PendingResult immediate(Object value) {
        return new PendingResult(value);
    }
}
