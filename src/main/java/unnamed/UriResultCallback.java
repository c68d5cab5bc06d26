/*
 * Forwards an asynchronous result to an AdsCallbacks object. A success is sent as a one-element
 * Uri list and a failure as an "Internal error" message.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.Collections;

import javax.annotation.Nonnull;

public final class UriResultCallback implements ListenableCallback {
    public final AdsCallbacks callback;

    public UriResultCallback(AdsCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable th) {
        try {
            // A null message appends "null".
            this.callback.onError("Internal error: " + th.getMessage());
        } catch (RemoteException e) {
            // A RemoteException from the callback is logged and not rethrown.
            Log.error("", e);
        }
    }

    @Override
    public final void onSuccess(@Nonnull Object input) {
        try {
            // The input must be a Uri, or the cast throws a ClassCastException that is not caught
            // here.
            this.callback.onUrisResolved(Collections.singletonList((Uri) input));
        } catch (RemoteException e) {
            Log.error("", e);
        }
    }
}
