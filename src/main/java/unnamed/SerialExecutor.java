/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. execute queues
 * each runnable inside a SerialTask and starts it only if nothing is running. Each SerialTask
 * calls scheduleNext when it finishes, even if it throws, which starts the next queued task.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<SerialTask> tasks;
    public final Executor delegate;
    public final Object lock;
    /**
     * Non-null from the moment a task is handed to the delegate until it finishes and scheduleNext
     * replaces it.
     */
    public volatile Runnable running;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public void scheduleNext() {
        synchronized (this.lock) {
            this.running = this.tasks.poll();
            if (this.running != null) {
                this.delegate.execute(this.running);
            }
        }
    }

    @Override
    public void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new SerialTask(this, runnable));
            // While a task is in flight the new one just waits, and the running task's
            // scheduleNext picks it up later.
            if (this.running == null) {
                scheduleNext();
            }
        }
    }

    public static class SerialTask implements Runnable {
        public final SerialExecutor serial;
        public final Runnable task;

        public SerialTask(SerialExecutor serial, Runnable task) {
            this.serial = serial;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                this.task.run();
            } finally {
                this.serial.scheduleNext();
            }
        }
    }
}
