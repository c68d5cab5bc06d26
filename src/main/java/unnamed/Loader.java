package unnamed;

/**
 * Interface to all loader implementations.
 */
public interface Loader<T> {

    /**
     * Callbacks corresponding to a request to load a result
     */
    interface LoadCallback<T> {
        /**
         * A successful result was loaded
         *
         * @param result
         */
        void onSuccess(T result);

        /**
         * Loading failed.
         *
         * @param t The exception that occurred
         */
        void onFailure(Exception t);
    }

    void prefetch();

    AdapterInfo getAdapterInfo();

    /**
     * Calls the LoadCallback with the requested resource
     *
     * @param event    Load request details
     * @param callback Callback to invoke with result or exception
     */
    void load(LoadEvent event, LoadCallback<? super T> callback);

    /**
     * Gives the result type at runtime, since T is erased.
     */
    Class<T> getResultClass();

    void cancel();
}
