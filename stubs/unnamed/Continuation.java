// Stand-in for Play services' Continuation (not served here): the next step after a task
// finishes, given the finished task.
package unnamed;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
