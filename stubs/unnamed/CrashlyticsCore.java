// Stand-in for Crashlytics' core (not served here): holds the arbiter that decides whether crash
// reports are collected.
package unnamed;

public class CrashlyticsCore {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(DataCollectionArbiter dataCollectionArbiter) {
        this.dataCollectionArbiter = dataCollectionArbiter;
    }
}
