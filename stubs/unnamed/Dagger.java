// Stand-in for the measurement SDK's memoizing wrapper (Suppliers.memoize): asks the source once,
// then answers that value.
package unnamed;

public final class Dagger {
    public static <T> Supplier<T> provider(Supplier<T> source) {
        return new Supplier<T>() {
            private T value;

            @Override
            public synchronized T get() {
                // Here a null result is asked for again on every call; Guava's memoize caches a
                // null too.
                if (value == null) {
                    value = source.get();
                }
                return value;
            }
        };
    }
}
