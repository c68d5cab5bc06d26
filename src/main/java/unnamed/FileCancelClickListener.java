/*
 * Click handler for FileSelectedActivity that calls finish, so the picker closes and the screen
 * below it comes back.
 */
package unnamed;

import android.view.View;

import com.calmevan.hidefile.activities.file.FileSelectedActivity;

/**
 * Cancel on the file picker: closes it.
 */
public class FileCancelClickListener implements View.OnClickListener {
    public final FileSelectedActivity activity;

    public FileCancelClickListener(FileSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
