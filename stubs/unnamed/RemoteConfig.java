// Stand-in for Remote Config (not served here): the active values, which an activate takes from
// the last fetch.
package unnamed;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public class RemoteConfig {
    public final Executor executor;
    public final RemoteConfigCore fetchHandler;
    public volatile JSONObject activeConfigs = new JSONObject();

    public RemoteConfig(Executor executor, RemoteConfigCore fetchHandler) {
        this.executor = executor;
        this.fetchHandler = fetchHandler;
    }

    /**
     * The active value of the key, or "" when it has none.
     */
    public String getString(String key) {
        // Unlike Remote Config, no in-app defaults are consulted before falling back to "".
        return activeConfigs.optString(key, "");
    }
}
