/*
 * Outcome handler for FileSelectedActivity's Facebook Audience Network banner. Success hides
 * admobLayout and progressBar, and failure shows admobLayout and loads an AdMob banner into it.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calmevan.hidefile.activities.file.FileSelectedActivity;

/** FileSelectedActivity's banner: when it fails, an AdMob banner for "banner_file_add_admob" takes its place. */
public class FanBannerListener implements AdListener {
    public final FileSelectedActivity activity;

    public FanBannerListener(FileSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.admobLayout.setVisibility(View.VISIBLE);
        AdView admobView = new AdView(activity);
        admobView.setAdSize(AdSize.BANNER);
        // The unit id is read from appPreferences when the error occurs, and is set along with the
        // size before loadAd starts the request.
        admobView.setAdUnitId(activity.appPreferences.sharedPreferences.getString("banner_file_add_admob", ""));
        admobView.loadAd(new AdRequest.Builder().build());
        activity.admobLayout.addView(admobView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.admobLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Clicks and impressions need nothing here.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
