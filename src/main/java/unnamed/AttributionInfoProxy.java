/*
 * Acts as a client-side binder proxy that reads attribution text and a list of attributions from a
 * remote object under the named interface descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfoProxy extends RemoteProxy implements AttributionInfo {
  public AttributionInfoProxy(IBinder proxy) {
    super(proxy, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
  }

  @Override
  public final String getText() {
    // Transaction code 2 replies with one string. The reply parcel is recycled after reading, so
    // the string must be read first.
    Parcel parcel = sendForReply(2, obtainRequest());
    String text = parcel.readString();
    parcel.recycle();
    return text;
  }

  @Override
  public final List<Attribution> getAttributions() {
    Parcel parcel = sendForReply(3, obtainRequest());
    // Transaction code 3 replies with a list whose elements are unparcelled with
    // ParcelHelper.CLASS_LOADER.
    ArrayList<Attribution> list = parcel.readArrayList(ParcelHelper.CLASS_LOADER);
    parcel.recycle();
    return list;
  }
}
