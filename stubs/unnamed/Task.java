// Stand-in for Play services' Task (not served here): the result or failure of work that finishes
// later, with continuations and listeners run once it finishes.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    public boolean complete;
    public T result;
    public Exception exception;
    public final List<Runnable> onComplete = new ArrayList<>();

    /**
     * Finishes the task once; later calls are ignored and answer false.
     */
    public boolean finish(T result, Exception exception) {
        List<Runnable> waiting;
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable runnable : waiting) {
            runnable.run();
        }
        return true;
    }

    /**
     * Runs the runnable when the task finishes, at once if it has.
     */
    public void whenComplete(Runnable runnable) {
        synchronized (this) {
            if (!complete) {
                onComplete.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play services throws RuntimeExecutionException for a failed task; this stub throws
            // IllegalStateException wrapping the failure.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /**
     * Once this task finishes, runs the continuation on the executor; the returned task finishes
     * as the continuation's task does, or fails with what the continuation threw.
     */
    public <R> Task<R> continueWithTask(final Executor executor, final Continuation<T, Task<R>> continuation) {
        final TaskCompletionSource<R> next = new TaskCompletionSource<>();
        final Task<T> self = this;
        whenComplete(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Task<R> task = continuation.then(self);
                            task.whenComplete(new Runnable() {
                                @Override
                                public void run() {
                                    next.task.finish(task.result, task.exception);
                                }
                            });
                        } catch (Exception e) {
                            next.trySetException(e);
                        }
                    }
                });
            }
        });
        return next.task;
    }

    /**
     * Like continueWithTask, but the continuation gets only a success's result; a failure passes
     * on to the returned task.
     */
    public <R> Task<R> onSuccessTask(Executor executor, final SuccessContinuation<? super T, R> continuation) {
        return continueWithTask(executor, new Continuation<T, Task<R>>() {
            @Override
            public Task<R> then(Task<T> task) throws Exception {
                if (task.exception != null) {
                    throw task.exception;
                }
                return continuation.then(task.result);
            }
        });
    }

    /**
     * onSuccessTask run on the thread that finishes this task.
     */
    public <R> Task<R> onSuccessTask(SuccessContinuation<? super T, R> continuation) {
        // Play services runs this continuation on the main thread; here it runs on whichever
        // thread finishes the task.
        return onSuccessTask(new Executor() {
            @Override
            public void execute(Runnable runnable) {
                runnable.run();
            }
        }, continuation);
    }

    /**
     * Calls the listener on the main thread once this task finishes, success or failure, unless
     * the activity has been destroyed by then.
     */
    public Task<T> addOnCompleteListener(final Activity activity, final FetchCompleteListener<T> listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Task<T> self = this;
        whenComplete(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Play services drops an activity-scoped listener once the activity stops;
                        // here only a destroyed activity skips it.
                        if (!activity.isDestroyed()) {
                            listener.onComplete(self);
                        }
                    }
                });
            }
        });
        return this;
    }
}
