// Stand-in for Remote Config's settings (not served here): the minimum fetch interval.
package unnamed;

public class RemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    /**
     * The second argument is unused (the caller passes null).
     */
    public RemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        public long minimumFetchIntervalInSeconds = RemoteConfigCore.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
