// Stand-in for the ads SDK's injection factory (dagger's Factory): each get() supplies an
// instance.
package unnamed;

public interface Provider {
    Object get();
}
