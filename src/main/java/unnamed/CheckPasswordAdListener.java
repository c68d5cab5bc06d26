/*
 * Callbacks of the Facebook Audience Network ad on CheckPasswordActivity, with AdMob standing in
 * on failure. onAdLoaded hides layoutAdmob and pb, and onError shows layoutAdmob and adds a new
 * AdMob banner to it.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calmevan.hidefile.activities.CheckPasswordActivity;

/** CheckPasswordActivity's banner: when it fails, an AdMob banner for "banner_check_password_admob" takes its place. */
public class CheckPasswordAdListener implements AdListener {
    public final CheckPasswordActivity activity;

    public CheckPasswordAdListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Each call to onError builds and adds another AdView. pb keeps its visibility on this
        // path, since in this listener only onAdLoaded hides it.
        activity.layoutAdmob.setVisibility(View.VISIBLE);
        AdView admobView = new AdView(activity);
        admobView.setAdSize(AdSize.BANNER);
        admobView.setAdUnitId(activity.preferences.sharedPreferences.getString("banner_check_password_admob", ""));
        admobView.loadAd(new AdRequest.Builder().build());
        activity.layoutAdmob.addView(admobView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.layoutAdmob.setVisibility(View.GONE);
        activity.pb.setVisibility(View.GONE);
    }

    /**
     * Clicks and impressions are not used.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
