/*
 * Returns an AdResultWrapper that pairs the shared executor with either the fallback scheduler or
 * the primary scheduler, chosen on each call by the USE_FALLBACK_SCHEDULER flag.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadPoolFactory implements Provider {
    public final Lazy<PrimaryScheduler> primaryProvider;
    public final Lazy<Executor> executorProvider;
    public final Lazy<FallbackScheduler> fallbackProvider;

    public ThreadPoolFactory(Lazy<PrimaryScheduler> primaryProvider,
                            Lazy<Executor> executorProvider,
                            Lazy<FallbackScheduler> fallbackProvider) {
        this.primaryProvider = primaryProvider;
        this.executorProvider = executorProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public final Object get() {
        // All three lazies are resolved before the flag is read, so both schedulers are obtained
        // even though only one is used.
        PrimaryScheduler primary = this.primaryProvider.get();
        Executor executor = this.executorProvider.get();
        FallbackScheduler fallback = this.fallbackProvider.get();

        // Read on every get, so a changed flag affects later calls but not results already
        // returned.
        boolean useFallbackScheduler = AdsGlobalsHelper.instance.flags.get(AdFlagGroup.USE_FALLBACK_SCHEDULER);

        if (useFallbackScheduler) {
            return new AdResultWrapper<>(fallback, executor);
        }

        return new AdResultWrapper<>(primary, executor);
    }
}
