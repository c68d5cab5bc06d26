// Stand-in for the ads SDK's pending result (a ListenableFuture): here always complete, holding
// its value.
package unnamed;

public final class PendingResult {
    public final Object value;

    public PendingResult(Object value) {
        this.value = value;
    }
}
