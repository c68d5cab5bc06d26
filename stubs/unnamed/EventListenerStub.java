// Stand-in for the measurement SDK's binder stub that carries a listener to the service.
package unnamed;

public class EventListenerStub {
    public final EventBridge.OnEventListener listener;

    public EventListenerStub(EventBridge.OnEventListener listener) {
        this.listener = listener;
    }
}
