/*
 * Checks that the splash screen's config fetch copies ad ids into the default shared preferences
 * and that a first launch still goes to PIN setup. The fetch reads remote_config.json from the
 * app's files directory, which writeConfig fills before launch. launch clears native_splash_fan
 * and polls until the fetch listener writes it back. A third test reads the Crashlytics data
 * collection flag and task, reached through FirebaseApp after the launch.
 */
package com.calmevan.hidefile;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calmevan.hidefile.activities.CreatePasswordActivity;
import com.calmevan.hidefile.activities.SplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import unnamed.CrashlyticsComponent;
import unnamed.DataCollectionArbiter;
import unnamed.FirebaseApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashConfigTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestHost.install();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Writes the config file the fetch reads. */
    private void writeConfig(String json) throws Exception {
        // Written as UTF-8, since the JSON is read back as text.
        Files.write(new File(app.getFilesDir(), "remote_config.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Launches the splash and waits until its fetch listener has copied the ad ids. */
    private SplashActivity launch() throws Exception {
        // Removing the key first means that its return shows this launch's listener ran, rather
        // than a value left from before.
        prefs.edit().remove("native_splash_fan").commit();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 500 rounds of a 10 ms sleep plus a looper idle, about five seconds, before the
        // assert fails. Sleeping lets the background fetch progress, and idling delivers its
        // posted listener.
        for (int i = 0; i < 500 && !prefs.contains("native_splash_fan"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("fetch listener ran", prefs.contains("native_splash_fan"));
        return activity;
    }

    @Test
    public void copiesEveryAdIdOfTheConfigIntoPreferences() throws Exception {
        String json = "{\"native_splash_fan\":\"fan-splash\",\"banner_photo_admob\":\"admob-photo\","
                + "\"fullscreen_video_fan\":\"fan-video\",\"fullscreen_file_admob\":\"admob-file\"}";
        writeConfig(json);
        launch();
        // Every key of the config must appear in preferences with the same string value.
        JSONObject config = new JSONObject(json);
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(key, config.getString(key), prefs.getString(key, null));
        }
    }

    @Test
    public void withoutConfigFileFirstLaunchStillRoutesToPinSetup() throws Exception {
        SplashActivity activity = launch();
        // With no config file, banner_file_fan is expected to be stored as an empty string rather
        // than left missing, and the splash still starts CreatePasswordActivity.
        assertEquals("", prefs.getString("banner_file_fan", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreatePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storesCollectionFlagTrueAndReleasesWaiters() throws Exception {
        launch();
        // The test expects the flag stored as true in the arbiter's own preferences and the
        // arbiter's dataCollectionTask completed successfully.
        DataCollectionArbiter arbiter = FirebaseApp.getInstance().componentRuntime
                .get(CrashlyticsComponent.class).core.dataCollectionArbiter;
        assertTrue(arbiter.preferences.getBoolean("firebase_crashlytics_collection_enabled", false));
        assertTrue(arbiter.dataCollectionTask.task.isSuccessful());
    }
}
