/*
 * Click handler that requests the video activity's storage permissions again through
 * PermissionHelper, using request code 1000.
 */
package unnamed;

import android.view.View;

import com.calmevan.hidefile.activities.video.VideoSelectActivity;

public class VideoPermissionRetryListener implements View.OnClickListener {
    public final VideoSelectActivity activity;

    public VideoPermissionRetryListener(VideoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The permissions array is read from the activity at click time, not when the listener is
        // created.
        PermissionHelper.requestPermissions(this.activity, this.activity.storagePermissions, 1000);
    }
}
