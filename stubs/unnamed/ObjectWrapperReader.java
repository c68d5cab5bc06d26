// Stand-in for Play services' IObjectWrapper.Stub.asInterface on a reply: reads the wrapper's
// binder (null as null) and recycles the reply.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ObjectWrapperReader {
    public static RemoteObject read(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : () -> binder;
    }
}
