package unnamed;

import android.content.SharedPreferences;

public class StringUtil {
    public static void putString(SharedPreferences preferences, String key, String value) {
        // apply writes to disk in the background; the value in memory changes at once.
        preferences.edit().putString(key, value).apply();
    }
}
