// Stand-in for AdMob's AdLoader (native ads): a load never fills, so the loaded listener is never
// called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** No ad server is reached, so nothing loads. */
    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {
        public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
