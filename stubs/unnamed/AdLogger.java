// Stand-in for the ads SDK's logger: errors go to the "Ads" log tag.
package unnamed;

public final class AdLogger {
    public static void error(String message, Throwable t) {
        android.util.Log.e("Ads", message, t);
    }
}
