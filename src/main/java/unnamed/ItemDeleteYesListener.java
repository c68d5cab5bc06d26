package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calmevan.hidefile.activities.video.VideoActivity;

import java.io.File;

/**
 * Deletes each selected video, then closes the dialog and leaves select mode.
 */
public class ItemDeleteYesListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final AlertDialog dialog;

    public ItemDeleteYesListener(VideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (File file : activity.selectedFiles) {
            // A file leaves allFiles only once its delete succeeds, so a file that fails to delete
            // is still listed after the refresh.
            if (file.delete()) {
                activity.allFiles.remove(file);
            }
        }
        dialog.dismiss();
        // Cancel leaves select mode and gives a fresh adapter the remaining files.
        activity.cancelText.performClick();
    }
}
