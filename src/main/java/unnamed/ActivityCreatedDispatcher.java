/*
 * Captures an activity and its saved-state bundle so that a created event can be replayed later to
 * any ActivityLifecycleCallbacks passed to dispatch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCreatedDispatcher implements LifecycleConsumer {
    public final Activity activity;
    /**
     * Passed to onActivityCreated exactly as stored, including when it is null.
     */
    public final Bundle savedState;

    public ActivityCreatedDispatcher(Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void dispatch(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityCreated(this.activity, this.savedState);
    }
}
