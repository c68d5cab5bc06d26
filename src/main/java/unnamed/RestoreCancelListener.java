package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * No in the restore dialog of PhotoActivity or FileActivity: closes it without changing anything.
 */
public class RestoreCancelListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public RestoreCancelListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing is restored, and the current selection is left unchanged.
        dialog.dismiss();
    }
}
