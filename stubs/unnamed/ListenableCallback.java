// Stand-in for the ads SDK's future callback (Guava's FutureCallback) UriResultCallback
// implements: told how a pending result ended.
package unnamed;

public interface ListenableCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
