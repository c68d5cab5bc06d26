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
    // Codes 2 and 3 must match the remote IAttributionInfo methods.
    Parcel parcel = transact(2, obtainParcel());
    String text = parcel.readString();
    // The reply is read fully before recycling, since the parcel cannot be used after recycle.
    parcel.recycle();
    return text;
  }

  @Override
  public final List<Attribution> getAttributions() {
    Parcel parcel = transact(3, obtainParcel());
    ArrayList<Attribution> list = parcel.readArrayList(ParcelHelper.CLASS_LOADER);
    parcel.recycle();
    return list;
  }
}
