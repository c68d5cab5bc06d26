// Stand-in for the Audience Network SDK's banner AdView: a plain empty view whose load never
// fills and reports onError on the main thread, as the real SDK does offline.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Posts the error, so a listener set just after this call still gets it. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
