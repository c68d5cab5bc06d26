// Stand-in for the Audience Network SDK's AdOptionsView (a native ad's "ad choices" mark): a
// plain empty frame.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
