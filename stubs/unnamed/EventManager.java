// Stand-in for the measurement SDK's client core: the registered listeners with their stubs, the
// remote measurement service (null while none is loaded) and the executor its work runs on.
package unnamed;

import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class EventManager {
    public final List<Pair<EventBridge.OnEventListener, EventListenerStub>> listeners = new ArrayList<>();
    public final RemoteService remoteService;
    public final Executor executor;

    public EventManager(Executor executor, RemoteService remoteService) {
        this.executor = executor;
        this.remoteService = remoteService;
    }

    public interface RemoteService {
        void registerOnMeasurementEventListener(EventListenerStub listener) throws RemoteException;

        void logEvent(String origin, String name, Object params, boolean fromApp) throws RemoteException;
    }
}
