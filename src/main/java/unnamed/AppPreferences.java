package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, where the splash stores the ad ids the screens read.
 */
public class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        // All instances in one app read and write the same default preferences file.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
