// Stand-in for the ads SDK's memoizing supplier: asks its source once, then answers that value.
package unnamed;

public final class CachingSupplier<T> implements ValueSupplier<T> {
    private final ValueSupplier<T> source;
    private T value;

    public CachingSupplier(ValueSupplier<T> source) {
        this.source = source;
    }

    @Override
    public synchronized T get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
