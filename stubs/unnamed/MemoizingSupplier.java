// Stand-in for the measurement SDK's supplier of one instance it was given (Suppliers.ofInstance).
package unnamed;

public final class MemoizingSupplier<T> implements Supplier<T> {
    private final T instance;

    public MemoizingSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
