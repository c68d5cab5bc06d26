package unnamed;

import android.content.Intent;

import com.calmevan.hidefile.activities.CheckPasswordActivity;
import com.calmevan.hidefile.activities.SplashActivity;

/**
 * Runs when the splash delay ends: shows the splash interstitial if it has loaded, then opens the
 * PIN check and closes the splash.
 */
public class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped when the ad has not loaded yet. The PIN check opens either way, so the ad never
        // holds it back.
        if (activity.fullscreenSplashAd.isLoaded()) {
            activity.fullscreenSplashAd.show();
        }
        activity.startActivity(new Intent(activity, CheckPasswordActivity.class));
        // Finishing the splash keeps Back from returning to it.
        activity.finish();
    }
}
