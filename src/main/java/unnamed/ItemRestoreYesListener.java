package unnamed;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.calmevan.hidefile.activities.video.VideoActivity;

import java.io.File;
import java.io.IOException;

/**
 * Copies each selected video to the public Movies folder as its name + ".mp4" and removes the
 * hidden file; a video whose copy fails stays hidden. Then closes the dialog and leaves select mode.
 */
public class ItemRestoreYesListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final AlertDialog dialog;

    public ItemRestoreYesListener(VideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Created on first use so the copies have a target folder.
        if (!movies.exists()) {
            movies.mkdirs();
        }
        for (File file : activity.selectedFiles) {
            try {
                // The hidden name gains ".mp4"; for example, a hidden file named abc is copied to
                // Movies/abc.mp4.
                FileCopier.copy(file, new File(movies, file.getName() + ".mp4"));
                // Runs only after the copy returns without IOException, so a failed copy never
                // deletes the hidden file.
                if (file.delete()) {
                    activity.allFiles.remove(file);
                }
            } catch (IOException e) {
                // One failure is logged and the loop goes on with the next video.
                e.printStackTrace();
            }
        }
        dialog.dismiss();
        // Cancel leaves select mode and gives a fresh adapter the remaining files.
        activity.cancelText.performClick();
    }
}
