package unnamed;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

/**
 * Forwards listener registration and events to an EventManager.
 */
public class EventBridge {
    public final EventManager service;

    /**
     * OnEventListener defines the interface for listening to measurement events.
     */
    public interface OnEventListener extends MeasurementEventListener {
    }

    public EventBridge(final EventManager service) {
        this.service = service;
    }

    public void addListener(@RecentlyNonNull EventBridge.OnEventListener listener) {
        EventManager manager = service;
        // Throws NullPointerException if the bridge was built with a null manager.
        Objects.requireNonNull(manager);
        EventListenerStub wrapper;
        // The lock makes the duplicate check and the add atomic, so concurrent adds can't register
        // the same listener twice.
        synchronized (manager.listeners) {
            // Skip listeners that are already registered.
            for (int i = 0; i < manager.listeners.size(); i++) {
                // Matches by equals. A listener that is already registered is silently ignored.
                if (listener.equals(manager.listeners.get(i).first)) {
                    return;
                }
            }
            // Create the stub and save the registered listener in the list of listeners.
            wrapper = new EventListenerStub(listener);
            manager.listeners.add(new Pair<>(listener, wrapper));
        }
        // Remote registration happens outside the lock, so a slow remote call never blocks other
        // callers.
        if (manager.remoteService != null) {
            try {
                manager.remoteService.registerOnMeasurementEventListener(wrapper);
                // Direct registration succeeded, so the executor fallback is skipped.
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                // Fall back to registering through the executor.
            }
        }
        // Used when there is no remote service or the direct call threw. The listener stays in the
        // list either way.
        manager.executor.execute(new EventTask(manager, wrapper));
    }

    public void logEvent(@RecentlyNonNull final String origin, @RecentlyNonNull final String name, @RecentlyNonNull Object param) {
        final EventManager manager = service;
        Objects.requireNonNull(manager);
        final EventDispatch task = new EventDispatch(manager, origin, name, param, true);
        // Events are always dispatched through the executor, never on the caller's thread.
        manager.executor.execute(task);
    }
}
