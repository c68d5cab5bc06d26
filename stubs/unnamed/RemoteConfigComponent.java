// Stand-in for Remote Config's component (not served here): holds the app's default Remote Config.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoteConfigComponent {
    public final RemoteConfig defaultConfig;

    public RemoteConfigComponent(FirebaseApp app) {
        // One background thread, so config work runs in the order it is given.
        Executor executor = Executors.newSingleThreadExecutor();
        this.defaultConfig = new RemoteConfig(executor, new RemoteConfigCore(app.applicationContext, executor));
    }

    public RemoteConfig getDefault() {
        return defaultConfig;
    }
}
