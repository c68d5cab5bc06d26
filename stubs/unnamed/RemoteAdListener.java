// Stand-in for the ads SDK's remote ad listener: hears of a response and its data across a binder.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzvg;

public interface RemoteAdListener {
    void onResponse(zzvg response) throws RemoteException;

    void onResponseData(Object data) throws RemoteException;
}
