// Stand-in for the measurement SDK's activity lifecycle event: replays one event to a callbacks
// object.
package unnamed;

import android.app.Application;

public interface LifecycleConsumer {
    void dispatch(Application.ActivityLifecycleCallbacks callbacks);
}
