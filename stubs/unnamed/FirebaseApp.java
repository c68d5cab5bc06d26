// Stand-in for Firebase's FirebaseApp (not served here): the default app, made by
// FirebaseInitProvider, with its context and components.
package unnamed;

import android.content.Context;

public class FirebaseApp {
    public static volatile FirebaseApp defaultApp;
    public final Context applicationContext;
    public final ComponentRuntime componentRuntime;
    public volatile boolean deleted;

    public FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.componentRuntime = new ComponentRuntime(this);
    }

    /**
     * Makes the default app for this process.
     */
    public static FirebaseApp initializeApp(Context context) {
        // A second call replaces the default app here; Firebase keeps the first.
        defaultApp = new FirebaseApp(context);
        return defaultApp;
    }

    public static FirebaseApp getInstance() {
        FirebaseApp app = defaultApp;
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return app;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
