// Stand-in for Play services' SuccessContinuation (not served here): the next step after a task
// succeeds, given its result.
package unnamed;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
