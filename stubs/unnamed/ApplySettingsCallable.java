// Stand-in for Remote Config's settings step (not served here): stores the minimum fetch interval
// where the fetch reads it.
package unnamed;

import java.util.concurrent.Callable;

public class ApplySettingsCallable implements Callable<Void> {
    public final RemoteConfig config;
    public final RemoteConfigSettings settings;

    public ApplySettingsCallable(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.metadata.sharedPreferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .commit();
        return null;
    }
}
