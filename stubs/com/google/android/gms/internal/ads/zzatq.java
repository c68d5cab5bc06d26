// Stand-in for the ads SDK's request parcel that carries the request's extras Bundle (b).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzatq {
    public Bundle b;
}
