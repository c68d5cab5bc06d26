// Stand-in for Play services' IObjectWrapper: an object passed across a binder as its binder.
package unnamed;

import android.os.IInterface;

public interface RemoteObject extends IInterface {
}
