// Stand-in for Remote Config's fetch-result step (not served here): drops the fetched values, so
// the chain goes on to activate, which reads them from the cache.
package unnamed;

public class ContinuationHelpers implements SuccessContinuation<Object, Void> {
    public static final ContinuationHelpers INSTANCE = new ContinuationHelpers();

    @Override
    public Task<Void> then(Object result) {
        return TaskHelper.forResult(null);
    }
}
