// Stand-in for the ads SDK's injected provider (javax.inject.Provider): supplies a dependency.
package unnamed;

public interface Lazy<T> {
    T get();
}
