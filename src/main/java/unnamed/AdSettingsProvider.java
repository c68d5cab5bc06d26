/*
 * Returns a fresh AdResultWrapper on each get, pairing the lazily resolved AdConfig with the
 * default scheduler. The module argument is not kept.
 */
package unnamed;

public final class AdSettingsProvider implements Provider {
    public final Lazy<AdConfig> listenerLazy;

    public AdSettingsProvider(AdSettingsModule module, Lazy<AdConfig> listenerLazy) {
        this.listenerLazy = listenerLazy;
    }

    @Override
    public final Object get() {
        AdConfig config = listenerLazy.get();
        return new AdResultWrapper<>(config, DefaultScheduler.INSTANCE);
    }
}
