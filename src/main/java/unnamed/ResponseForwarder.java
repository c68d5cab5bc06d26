/*
 * Passes each ad response first to the local AdListenerDelegate and then, if a remote listener is
 * set, to it in two calls: the whole response and then its b field.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzvg;

public final class ResponseForwarder implements AdResponseListener {
    public final AdListenerDelegate listener;
    public final RemoteAdListener remoteListener;

    public ResponseForwarder(AdListenerDelegate listener, RemoteAdListener remoteListener) {
        this.listener = listener;
        this.remoteListener = remoteListener;
    }

    @Override
    public final void onAdResponse(zzvg response) {
        listener.onAdResponse(response);
        if (remoteListener != null) {
            try {
                remoteListener.onResponse(response);
            } catch (RemoteException e) {
                AdLogger.error("#007 Could not call remote method.", e);
            }
        }
        // A separate try block, so a RemoteException from the first remote call is logged and this
        // call still runs.
        if (remoteListener != null) {
            try {
                remoteListener.onResponseData(response.b);
            } catch (RemoteException e) {
                AdLogger.error("#007 Could not call remote method.", e);
            }
        }
    }
}
