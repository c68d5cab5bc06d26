/*
 * Dismisses the restore dialog it was built with when its view is clicked. Nothing else happens
 * here: no file is copied or removed, and the selection and select mode are not touched by this
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calmevan.hidefile.activities.video.VideoActivity;

/**
 * Closes VideoActivity's restore dialog without changing anything.
 */
public class ItemRestoreNoListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final AlertDialog dialog;

    public ItemRestoreNoListener(VideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes, so the selected videos stay selected and hidden.
        dialog.dismiss();
    }
}
