// Stand-in for the measurement SDK's task that logs one event with the service on the manager's
// executor.
package unnamed;

import android.os.RemoteException;

public class EventDispatch implements Runnable {
    public final EventManager manager;
    public final String origin;
    public final String name;
    public final Object params;
    public final boolean fromApp;

    public EventDispatch(EventManager manager, String origin, String name, Object params, boolean fromApp) {
        this.manager = manager;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        if (manager.remoteService == null) {
            return;
        }
        try {
            manager.remoteService.logEvent(origin, name, params, fromApp);
        } catch (RemoteException e) {
            android.util.Log.w("FA", "Failed to log event", e);
        }
    }
}
