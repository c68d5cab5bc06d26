// Stand-in for the ads SDK's logger UriResultCallback uses: errors go to the "Ads" log tag.
package unnamed;

public final class Log {
    public static void error(String message, Throwable t) {
        android.util.Log.e("Ads", message, t);
    }
}
