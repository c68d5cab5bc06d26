package unnamed;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.calmevan.hidefile.activities.file.FileActivity;
import com.calmevan.hidefile.activities.photo.PhotoActivity;

import java.io.File;
import java.io.IOException;

/**
 * Yes in the restore dialog. PhotoActivity: copies each selected photo to the public Pictures
 * folder as its name + ".jpg" and removes the hidden file (one whose copy fails stays hidden), then
 * leaves select mode. FileActivity: runs its RestoreFilesTask, which decrypts each selected file back
 * to its recorded path and refreshes the list. Either way the dialog closes.
 */
public class RestoreConfirmListener implements View.OnClickListener {
    /**
     * Exactly one of the two activity fields is set, by whichever constructor ran.
     */
    public PhotoActivity photoActivity;
    public FileActivity fileActivity;
    public final AlertDialog dialog;

    public RestoreConfirmListener(PhotoActivity activity, AlertDialog dialog) {
        this.photoActivity = activity;
        this.dialog = dialog;
    }

    public RestoreConfirmListener(FileActivity activity, AlertDialog dialog) {
        this.fileActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first on both paths, before the task starts or the copies run.
        dialog.dismiss();
        if (fileActivity != null) {
            fileActivity.processBar.setVisibility(View.VISIBLE);
            fileActivity.restoreTask = fileActivity.new RestoreFilesTask();
            fileActivity.restoreTask.execute();
            // The task refreshes the list itself, so the photo path below is skipped.
            return;
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!pictures.exists()) {
            pictures.mkdirs();
        }
        for (File file : photoActivity.selectedFiles) {
            try {
                // For example, a hidden photo named abc is copied to Pictures/abc.jpg.
                FileCopier.copy(file, new File(pictures, file.getName() + ".jpg"));
                // Runs only when the copy did not throw, so a failed copy keeps the photo hidden.
                if (file.delete()) {
                    photoActivity.imageFiles.remove(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Cancel leaves select mode and gives a fresh adapter the remaining files.
        photoActivity.cancelText.performClick();
    }
}
