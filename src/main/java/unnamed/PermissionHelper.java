/*
 * Static wrappers over ActivityCompat's permission calls. The user's answer arrives later in the
 * activity's onRequestPermissionsResult, tagged with the requestCode given here.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True after an earlier denial where the user did not choose to stop being asked.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
