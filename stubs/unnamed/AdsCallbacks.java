// Stand-in for the ads SDK's remote callback for resolved URIs, or an error.
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

public interface AdsCallbacks {
    void onUrisResolved(List<Uri> uris) throws RemoteException;

    void onError(String message) throws RemoteException;
}
