// Stand-in for Crashlytics' data-collection arbiter (not served here): whether crash reports are
// collected, from the stored flag, else the manifest's meta-data, else on by default.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DataCollectionArbiter {
    public static final String KEY = "firebase_crashlytics_collection_enabled";
    public final FirebaseApp firebaseApp;
    public final SharedPreferences preferences;
    public final Object taskLock = new Object();
    public TaskCompletionSource<Void> dataCollectionTask = new TaskCompletionSource<>();
    public boolean taskResolved;
    public boolean setInManifest;
    public Boolean collectionEnabled;

    public DataCollectionArbiter(FirebaseApp app) {
        this.firebaseApp = app;
        this.preferences = app.applicationContext.getSharedPreferences("crashlytics", Context.MODE_PRIVATE);
        if (preferences.contains(KEY)) {
            collectionEnabled = preferences.getBoolean(KEY, true);
        } else {
            collectionEnabled = readCollectionEnabledFromManifest(app.applicationContext);
            setInManifest = collectionEnabled != null;
        }
    }

    /**
     * The manifest's collection meta-data, or null when the manifest does not set it.
     */
    public Boolean readCollectionEnabledFromManifest(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(KEY)) {
                return metaData.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No manifest to read: the setting is absent.
        }
        return null;
    }

    public synchronized boolean isCollectionEnabled() {
        // With no stored or manifest setting this stub answers true; Crashlytics falls back to the
        // app's data-collection default.
        return collectionEnabled == null || collectionEnabled;
    }
}
