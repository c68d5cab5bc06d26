/*
 * Handles the Facebook Audience Network banner in FileActivity: on error it falls back to an AdMob
 * banner, and on load it hides the fallback layout and the progress bar; clicks and impressions
 * are ignored.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calmevan.hidefile.activities.file.FileActivity;

public class FileAdListener implements AdListener {
    public final FileActivity activity;

    public FileAdListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad adView, AdError error) {
        // Each error adds another AdView to admobLayout; its unit id comes from the preference
        // banner_file_admob, empty if unset.
        activity.admobLayout.setVisibility(View.VISIBLE);
        AdView admobView = new AdView(activity);
        admobView.setAdSize(AdSize.BANNER);
        admobView.setAdUnitId(activity.settings.sharedPreferences.getString("banner_file_admob", ""));
        admobView.loadAd(new AdRequest.Builder().build());
        activity.admobLayout.addView(admobView);
    }

    @Override
    public void onAdLoaded(Ad ad) {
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
