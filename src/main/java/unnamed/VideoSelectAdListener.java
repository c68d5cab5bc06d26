/*
 * Listens for the Audience Network banner on VideoSelectActivity. On an error it shows the AdMob
 * container and loads a new AdMob banner there, using the unit id stored under
 * "banner_video_add_admob" in the activity's preferences. When the banner loads, the container and
 * the progress bar are hidden.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calmevan.hidefile.activities.video.VideoSelectActivity;

/** VideoSelectActivity's banner: when it fails, an AdMob banner for "banner_video_add_admob" takes its place. */
public class VideoSelectAdListener implements AdListener {
    public final VideoSelectActivity activity;

    public VideoSelectAdListener(VideoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The container is made visible before the banner is added, so the AdMob banner can show
        // as soon as it loads.
        activity.admobContainer.setVisibility(View.VISIBLE);
        AdView admobView = new AdView(activity);
        admobView.setAdSize(AdSize.BANNER);
        // The unit id is read when the error arrives, so it must already be stored by then.
        admobView.setAdUnitId(activity.prefs.sharedPreferences.getString("banner_video_add_admob", ""));
        admobView.loadAd(new AdRequest.Builder().build());
        // Each error adds one more AdView to the container.
        activity.admobContainer.addView(admobView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A loaded banner hides the fallback container and the loading spinner together.
        activity.admobContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
