/*
 * Reports whether one permission is granted to the context, as ContextCompat's PERMISSION_GRANTED
 * or PERMISSION_DENIED value.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
