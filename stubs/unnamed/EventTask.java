// Stand-in for the measurement SDK's task that registers a listener's stub with the service on
// the manager's executor.
package unnamed;

import android.os.RemoteException;

public class EventTask implements Runnable {
    public final EventManager manager;
    public final EventListenerStub stub;

    public EventTask(EventManager manager, EventListenerStub stub) {
        this.manager = manager;
        this.stub = stub;
    }

    @Override
    public void run() {
        if (manager.remoteService == null) {
            return;
        }
        try {
            manager.remoteService.registerOnMeasurementEventListener(stub);
        } catch (RemoteException e) {
            android.util.Log.w("FA", "Failed to register event listener", e);
        }
    }
}
