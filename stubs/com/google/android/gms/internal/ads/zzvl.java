// Stand-in for the ads SDK's ad request parcel an AdLoader loads; nothing reads its members.
package com.google.android.gms.internal.ads;

public class zzvl {
}
