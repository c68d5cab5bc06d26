package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Cancel on the photo or video picker: closes it.
 */
public class CancelClickListener implements View.OnClickListener {
    public final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ends the picker; this listener sets no result.
        activity.finish();
    }
}
