// Stand-in for the ads SDK's supplier of the Bundler ProviderHolder serves.
package unnamed;

public final class BundlerSupplier implements ValueSupplier<Bundler> {
    @Override
    public Bundler get() {
        return new Bundler();
    }
}
