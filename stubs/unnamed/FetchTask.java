// Stand-in for Remote Config's fetch step (not served here): answers the cached values while the
// last fetch is newer than the minimum interval, else reads the config file and caches it. A
// missing or unreadable file fails the fetch.
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FetchTask implements Continuation<JSONObject, Task<JSONObject>> {
    public final RemoteConfigCore core;
    public final long minimumFetchIntervalInSeconds;

    public FetchTask(RemoteConfigCore core, long minimumFetchIntervalInSeconds) {
        this.core = core;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<JSONObject> then(Task<JSONObject> cached) throws Exception {
        SharedPreferences preferences = core.metadata.sharedPreferences;
        long now = System.currentTimeMillis();
        long lastFetch = preferences.getLong("last_fetch_time_in_millis", 0L);
        if (cached.isSuccessful() && cached.getResult() != null
                && now - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return cached;
        }
        File file = new File(core.context.getFilesDir(), RemoteConfigCore.CONFIG_FILE);
        JSONObject fetched = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        preferences.edit()
                .putString("fetched_configs", fetched.toString())
                .putLong("last_fetch_time_in_millis", now)
                .commit();
        return TaskHelper.forResult(fetched);
    }
}
