// Stand-in for the ads SDK's consumer of a Bundle: writes its values into it.
package unnamed;

public interface BundleConsumer {
    void accept(Object bundle);
}
