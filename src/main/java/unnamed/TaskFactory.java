/*
 * Factory whose get builds a new AdResultWrapper on each call, from the ExecutorHolder and
 * Executor that its two sources supply at that moment, fetched in that order.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskFactory implements ObjectFactory {
    public final ObjectSource<ExecutorHolder> holderProvider;
    public final ObjectSource<Executor> executorProvider;

    public TaskFactory(ObjectSource<ExecutorHolder> holderProviderSource, ObjectSource<Executor> executorProviderSource) {
        this.holderProvider = holderProviderSource;
        this.executorProvider = executorProviderSource;
    }

    @Override
    public final Object get() {
        return new AdResultWrapper<>(this.holderProvider.get(), this.executorProvider.get());
    }
}
