// Stand-in for Remote Config's fetch handler (not served here). The server is the JSON file
// CONFIG_FILE (keys to string values) in the app's files folder; the fetched values, the last
// fetch time and the minimum fetch interval are kept in the app's preferences.
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class RemoteConfigCore {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
    public static final String CONFIG_FILE = "remote_config.json";
    public final Context context;
    public final Executor executor;
    public final AppPreferences metadata;
    /** Answers the last fetched values, null before the first fetch. */
    public final Supplier<Task<JSONObject>> fetchedConfigsCache;

    public RemoteConfigCore(Context context, final Executor executor) {
        this.context = context;
        this.executor = executor;
        this.metadata = new AppPreferences(context);
        this.fetchedConfigsCache = new Supplier<Task<JSONObject>>() {
            @Override
            public Task<JSONObject> get() {
                // Each get() rereads the preferences; nothing is cached in memory, unlike Remote
                // Config's cache client.
                return TaskHelper.call(executor, new Callable<JSONObject>() {
                    @Override
                    public JSONObject call() throws JSONException {
                        return readFetchedConfigs();
                    }
                });
            }
        };
    }

    public JSONObject readFetchedConfigs() throws JSONException {
        String fetched = metadata.sharedPreferences.getString("fetched_configs", null);
        return fetched == null ? null : new JSONObject(fetched);
    }
}
