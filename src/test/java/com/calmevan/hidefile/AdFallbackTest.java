/*
 * Robolectric tests of the same banner fallback on CheckPasswordActivity. The first stores an
 * AdMob unit id under the screen's own key, lets the posted banner error run, and expects exactly
 * one AdView child carrying that id. The second calls onAdLoaded on the banner's listener directly
 * and expects both the AdMob layout and the progress bar to be gone.
 */
package com.calmevan.hidefile;

import android.preference.PreferenceManager;
import android.view.View;

import com.calmevan.hidefile.activities.CheckPasswordActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** A failed Audience Network banner falls back to the screen's AdMob banner. */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {
    @Before
    public void setUp() {
        TestHost.install();
        // Written with commit before the activity is built, so the fallback finds the id when the
        // error arrives.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("banner_check_password_admob", "unit-check").commit();
    }

    @Test
    public void bannerErrorAddsAdmobBannerWithScreenKey() {
        // setup runs create, start and resume. The banner error is only posted and has not run
        // yet.
        CheckPasswordActivity activity = Robolectric.buildActivity(CheckPasswordActivity.class).setup().get();
        // The banner's error is posted to the main looper.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.layoutAdmob.getVisibility());
        // Exactly one child: a second error callback would add a second AdView.
        assertEquals(1, activity.layoutAdmob.getChildCount());
        // Proves the id came from this screen's key, "banner_check_password_admob", and not from
        // another screen's key.
        assertEquals("unit-check", ((AdView) activity.layoutAdmob.getChildAt(0)).adUnitId);
    }

    @Test
    public void bannerLoadedHidesAdmobAndProgress() {
        CheckPasswordActivity activity = Robolectric.buildActivity(CheckPasswordActivity.class).setup().get();

        // Calls the listener directly, so no looper idling is needed for this test.
        activity.adViewBannerFan.adListener.onAdLoaded(activity.adViewBannerFan);

        assertEquals(View.GONE, activity.layoutAdmob.getVisibility());
        // A loaded banner also hides the progress bar, not only the AdMob layout.
        assertEquals(View.GONE, activity.pb.getVisibility());
    }
}
