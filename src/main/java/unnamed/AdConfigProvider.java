/*
 * On each get, wraps the value from the Lazy AdConfig provider and DefaultScheduler.INSTANCE in a
 * new AdResultWrapper.
 */
package unnamed;

public final class AdConfigProvider implements Provider {
    public final Lazy<AdConfig> provider;

    public AdConfigProvider(ModuleDeps moduleDeps, Lazy<AdConfig> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new AdResultWrapper<>(provider.get(), DefaultScheduler.INSTANCE);
    }
}
