/*
 * Shared INSTANCE whose get returns the Bundler from a memoized supplier wrapping a
 * CachingSupplier over BundlerSupplier.
 */
package unnamed;

public final class ProviderHolder implements ValueSupplier<Bundler> {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ValueSupplier<Bundler> provider = AdHelpers.memoize(new CachingSupplier(new BundlerSupplier()));

    @Override
    public final Bundler get() {
        return this.provider.get();
    }
}
