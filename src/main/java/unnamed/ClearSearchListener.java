/*
 * Click handler bound to FileSelectedActivity whose only effect is writing an empty string into
 * the activity's searchText.
 */
package unnamed;

import android.view.View;

import com.calmevan.hidefile.activities.file.FileSelectedActivity;

/**
 * Empties the file picker's search field.
 */
public class ClearSearchListener implements View.OnClickListener {
    public final FileSelectedActivity activity;

    public ClearSearchListener(FileSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchText.setText("");
    }
}
