// Stand-in for the ads SDK's listener paired with the executor it is called on.
package unnamed;

import java.util.concurrent.Executor;

public final class AdResultWrapper<T> {
    public final T value;
    public final Executor executor;

    public AdResultWrapper(T value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}
