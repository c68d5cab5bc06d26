// Stand-in for Crashlytics' component (not served here): holds the app's crash-report core.
package unnamed;

public class CrashlyticsComponent {
    public final CrashlyticsCore core;

    public CrashlyticsComponent(FirebaseApp app) {
        this.core = new CrashlyticsCore(new DataCollectionArbiter(app));
    }
}
