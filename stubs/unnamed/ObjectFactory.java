// Stand-in for the dependency-injection runtime's provider (javax.inject.Provider style): each
// call to get() supplies an instance.
package unnamed;

public interface ObjectFactory {
    Object get();
}
