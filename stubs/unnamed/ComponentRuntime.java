// Stand-in for Firebase's component runtime (not served here): answers an app's components by
// their class.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    public final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(FirebaseApp app) {
        components.put(CrashlyticsComponent.class, new CrashlyticsComponent(app));
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(app));
    }

    /**
     * The component of the given class, or null when the app has none.
     */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
