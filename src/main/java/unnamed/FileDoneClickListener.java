package unnamed;

import android.view.View;

import com.calmevan.hidefile.activities.file.FileSelectedActivity;

/**
 * Done on the file picker: shows the progress overlay and encrypts the checked files.
 */
public class FileDoneClickListener implements View.OnClickListener {
    public final FileSelectedActivity activity;

    public FileDoneClickListener(FileSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.processBar.setVisibility(View.VISIBLE);
        // Each click makes a fresh EncryptTask, and the field keeps only the newest. The overlay
        // is shown before it starts.
        activity.encryptTask = activity.new EncryptTask();
        activity.encryptTask.execute();
    }
}
