package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The permission Snackbar's settings action on the pickers: opens this app's details page in the
 * system settings.
 */
public class PermissionSettingsListener implements View.OnClickListener {
    public final Activity activity;

    public PermissionSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI names this app, so its own details page opens instead of the list of
        // apps.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
