package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * No in the delete dialog of PhotoActivity or FileActivity: closes it without changing anything.
 */
public class DeleteCancelListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public DeleteCancelListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; this listener leaves the selection and select mode as they were.
        dialog.dismiss();
    }
}
