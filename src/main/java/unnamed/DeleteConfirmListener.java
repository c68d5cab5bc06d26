package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calmevan.hidefile.activities.file.FileActivity;
import com.calmevan.hidefile.activities.photo.PhotoActivity;

import java.io.File;
import java.util.List;

/**
 * Yes in the delete dialog of PhotoActivity or FileActivity: deletes each selected file (a folder
 * with its contents), closes the dialog and leaves select mode.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    /**
     * Exactly one of the two activities is set, by whichever constructor was used; onClick tells
     * them apart by null.
     */
    public PhotoActivity photoActivity;
    public FileActivity fileActivity;
    public final AlertDialog dialog;

    public DeleteConfirmListener(PhotoActivity activity, AlertDialog dialog) {
        this.photoActivity = activity;
        this.dialog = dialog;
    }

    public DeleteConfirmListener(FileActivity activity, AlertDialog dialog) {
        this.fileActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<File> selected = photoActivity != null ? photoActivity.selectedFiles : fileActivity.selectedFiles;
        List<File> shown = photoActivity != null ? photoActivity.imageFiles : fileActivity.files;
        for (File file : selected) {
            // Only files that are really gone leave the shown list; a file whose delete failed
            // stays listed.
            if (delete(file)) {
                shown.remove(file);
            }
        }
        dialog.dismiss();
        // Cancel leaves select mode and gives a fresh adapter the remaining files.
        if (photoActivity != null) {
            photoActivity.cancelText.performClick();
        } else {
            fileActivity.cancelText.performClick();
        }
    }

    /** Deletes a file, or a folder after its contents; answers whether it is gone. */
    public static boolean delete(File file) {
        // listFiles gives null for a plain file, so a plain file goes straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; if any child remains, the folder's delete fails and
                // returns false.
                delete(child);
            }
        }
        return file.delete();
    }
}
