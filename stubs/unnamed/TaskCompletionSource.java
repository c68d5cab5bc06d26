// Stand-in for Play services' TaskCompletionSource (not served here): the side that finishes a
// Task.
package unnamed;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();

    public boolean trySetResult(T result) {
        return task.finish(result, null);
    }

    public boolean trySetException(Exception exception) {
        return task.finish(null, exception);
    }
}
