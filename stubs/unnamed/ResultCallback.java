// Stand-in for the ads SDK's future callback (Guava's FutureCallback): told how a pending result
// ended.
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
