// Stand-in for Play services' IObjectWrapper.Stub.asInterface on a reply: reads the wrapper's
// binder (null as null) and recycles the reply.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ObjectWrapperReader {
    public static RemoteObject read(Parcel reply) {
        final IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        return new RemoteObject() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
