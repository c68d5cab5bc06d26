/*
 * Client-side proxy that turns each NativeAdViewDelegate call into a Binder transaction on the
 * given IBinder, tagged with the delegate's interface descriptor. Each method obtains a request
 * Parcel, writes its arguments in a fixed order and sends it under its own transaction code.
 * getAdView alone uses sendForReply, and it turns the reply into a RemoteObject through
 * ObjectWrapperReader.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewProxy extends RemoteProxy implements NativeAdViewDelegate {
    public NativeAdViewProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }

    @Override
    public final void sendAdViewInfo(RemoteObject wrapper, int value) {
        // The write order, object then int, is part of the call's wire format; the receiving side
        // reads in the same order, so swapping the writes would garble the call.
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeInt(value);
        // Codes must stay distinct across methods, since the receiver dispatches on the code
        // alone.
        sendRequest(5, parcel);
    }

    @Override
    public final void recordClick(RemoteObject wrapper) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, wrapper);
        sendRequest(6, parcel);
    }

    @Override
    public final RemoteObject getAdView(String name) {
        Parcel parcel = obtainRequest();
        parcel.writeString(name);
        // This is the only method here that reads data back from the remote side.
        return ObjectWrapperReader.read(sendForReply(2, parcel));
    }

    @Override
    public final void handleTouch(RemoteObject wrapper) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, wrapper);
        sendRequest(7, parcel);
    }

    @Override
    public final void setAd(RemoteObject wrapper) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, wrapper);
        sendRequest(3, parcel);
    }

    @Override
    public final void setVideoController(RemoteVideoController controller) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, controller);
        sendRequest(8, parcel);
    }

    @Override
    public final void destroy() {
        sendRequest(4, obtainRequest());
    }

    @Override
    public final void setOverlay(RemoteObject wrapper) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, wrapper);
        sendRequest(9, parcel);
    }

    @Override
    public final void loadAdUrl(String name, RemoteObject wrapper) {
        // Here the string comes before the object, the reverse of sendAdViewInfo's object-first
        // order.
        Parcel parcel = obtainRequest();
        parcel.writeString(name);
        ParcelHelper.writeInterface(parcel, wrapper);
        sendRequest(1, parcel);
    }
}
