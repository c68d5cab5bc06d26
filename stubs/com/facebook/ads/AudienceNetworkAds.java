// Stand-in for the Audience Network SDK's AudienceNetworkAds (com.facebook.android:audience-network-sdk),
// whose real code is a dex loaded at run time that a JVM cannot run. Plain and offline.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to start here: no ad server is reached. */
    public static void initialize(Context context) {
    }
}
