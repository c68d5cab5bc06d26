// Stand-in for Play services' Tasks helpers (not served here): tasks made from a callable or a
// value.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskHelper {
    /**
     * Runs the callable on the executor; the task finishes with its result or what it threw.
     */
    public static <T> Task<T> call(Executor executor, final Callable<T> callable) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    source.trySetResult(callable.call());
                } catch (Exception e) {
                    source.trySetException(e);
                }
            }
        });
        return source.task;
    }

    /**
     * A task already finished with the result.
     */
    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.trySetResult(result);
        return source.task;
    }
}
