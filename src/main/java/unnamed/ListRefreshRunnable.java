/*
 * Shows the activity's current allFiles in its adapter and then hides the progress overlay. It
 * touches views, so it has to run on the main thread, for example posted through a main-looper
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.calmevan.hidefile.activities.video.VideoActivity;

/**
 * Gives VideoActivity's adapter the listed files and hides the progress overlay.
 */
public class ListRefreshRunnable implements Runnable {
    public final VideoActivity activity;
    public final Handler handler;

    public ListRefreshRunnable(VideoActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The adapter receives the activity's own list reference.
        activity.adapter.setItems(activity.allFiles);
        // Runs after setItems, so the overlay goes away only once the list has its rows.
        activity.processBar.setVisibility(View.GONE);
    }
}
