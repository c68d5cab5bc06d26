// Stand-in for the ads SDK's shared background executor.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DefaultScheduler {
    public static final Executor INSTANCE = Executors.newCachedThreadPool();
}
