package unnamed;

import android.app.Activity;
import android.view.View;

import com.calmevan.hidefile.activities.file.FileSelectedActivity;
import com.calmevan.hidefile.activities.photo.PhotoSelectActivity;

/**
 * The permission Snackbar's retry on the photo and file pickers: asks for the screen's
 * permissions again under request code 1000.
 */
public class PermissionRetryListener implements View.OnClickListener {
    /**
     * Typed as Activity so one listener serves both pickers. Each constructor takes that screen's
     * own permissions array.
     */
    public final Activity activity;
    public final String[] permissions;

    public PermissionRetryListener(PhotoSelectActivity activity) {
        this.activity = activity;
        this.permissions = activity.permissions;
    }

    public PermissionRetryListener(FileSelectedActivity activity) {
        this.activity = activity;
        this.permissions = activity.permissions;
    }

    @Override
    public void onClick(View v) {
        // Code 1000 must match the one the screen checks in its permission result.
        PermissionHelper.requestPermissions(activity, permissions, 1000);
    }
}
