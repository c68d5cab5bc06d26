/*
 * Handles a banner ad's load result for the photo select screen. On success it hides the fallback
 * layout and the progress bar. On error it shows the fallback layout and loads a Google Mobile Ads
 * BANNER whose unit id comes from shared preferences.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calmevan.hidefile.activities.photo.PhotoSelectActivity;

public class SelectAddBannerAdListener implements AdListener {
    public final PhotoSelectActivity activity;

    public SelectAddBannerAdListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Add Admob instead
        activity.admobLayout.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdView mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        // A missing preference gives an empty unit id.
        mAdView.setAdUnitId(activity.settings.sharedPreferences.getString("banner_photo_add_admob", ""));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        activity.admobLayout.addView(mAdView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The progress bar is hidden only here, not in onError.
        activity.admobLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }



    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
