/*
 * On run, passes PhotoActivity's current imageFiles to the adapter's setData and only then sets
 * processBar to GONE. The overlay therefore covers the grid until the data has been handed over.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.calmevan.hidefile.activities.photo.PhotoActivity;

/**
 * Gives PhotoActivity's adapter the listed files and hides the progress overlay.
 */
public class DelayedReloadRunnable implements Runnable {
    public final PhotoActivity activity;
    public final Handler handler;

    public DelayedReloadRunnable(PhotoActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.adapter.setData(activity.imageFiles);
        activity.processBar.setVisibility(View.GONE);
    }
}
