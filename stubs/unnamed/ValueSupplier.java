// Stand-in for the ads SDK's supplier (Guava's Supplier): supplies a value.
package unnamed;

public interface ValueSupplier<T> {
    T get();
}
