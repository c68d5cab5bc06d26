// Stand-in for the ads SDK's ad response, with its data (b).
package com.google.android.gms.internal.ads;

public class zzvg {
    public Object b;
}
