/*
 * Facebook Audience Network callbacks for ChangePasswordActivity's ad. A load hides layoutAdmob
 * and pb, while an error reveals layoutAdmob and places a new AdMob banner in it, with its unit id
 * read from the default preferences. Clicks and impressions need no handling.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calmevan.hidefile.activities.ChangePasswordActivity;

/** ChangePasswordActivity's banner: when it fails, an AdMob banner for "banner_change_password_admob" takes its place. */
public class ChangePasswordAdListener implements AdListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordAdListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.layoutAdmob.setVisibility(View.VISIBLE);
        AdView admobView = new AdView(activity);
        // AdMob needs both the size and the unit id before loadAd runs, so they are set first. The
        // view is added after loading starts and fills in when the ad arrives.
        admobView.setAdSize(AdSize.BANNER);
        admobView.setAdUnitId(activity.preferences.sharedPreferences.getString("banner_change_password_admob", ""));
        admobView.loadAd(new AdRequest.Builder().build());
        activity.layoutAdmob.addView(admobView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.layoutAdmob.setVisibility(View.GONE);
        activity.pb.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
