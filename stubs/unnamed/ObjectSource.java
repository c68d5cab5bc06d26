// Stand-in for the ads SDK's injected provider (javax.inject.Provider) the factories read:
// supplies a dependency.
package unnamed;

public interface ObjectSource<T> {
    T get();
}
