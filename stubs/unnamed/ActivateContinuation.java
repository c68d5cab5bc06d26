// Stand-in for Remote Config's activate step (not served here): makes the fetched values active;
// answers false when nothing has been fetched.
package unnamed;

import org.json.JSONObject;

public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    public final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) throws Exception {
        JSONObject fetched = config.fetchHandler.readFetchedConfigs();
        if (fetched == null) {
            return TaskHelper.forResult(false);
        }
        config.activeConfigs = fetched;
        return TaskHelper.forResult(true);
    }
}
