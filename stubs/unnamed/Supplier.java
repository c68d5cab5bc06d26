// Stand-in for the measurement SDK's supplier (Guava's Supplier): supplies a value.
package unnamed;

public interface Supplier<T> {
    T get();
}
