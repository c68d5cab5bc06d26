/*
 * When a native ad finishes loading, replaces the activity's current ad with it and shows it in
 * the placeholder frame. It inflates the native_admob layout, fills it through
 * MainActivity.populateNativeAdView and makes that view the frame's only child.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.MainActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final View adPlaceholder;
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity, View adPlaceholder) {
        this.activity = activity;
        this.adPlaceholder = adPlaceholder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed before the field is overwritten, because afterwards the activity
        // would no longer hold a reference to it.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }

        this.activity.nativeAd = unifiedNativeAd;

        // The frame is made visible on every load, whatever state it was in before.
        FrameLayout frameLayout = adPlaceholder.findViewById(R.id.fl_adplaceholder);
        frameLayout.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.native_admob, null);
        MainActivity.populateNativeAdView(this.activity, unifiedNativeAd, adView);
        // Clearing the frame first keeps a single ad view in it after repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
