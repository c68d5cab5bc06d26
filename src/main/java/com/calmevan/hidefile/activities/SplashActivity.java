/*
 * Launch screen: onCreate turns on Crashlytics data collection, applies remote config settings,
 * starts an asynchronous fetch and activate, begins loading a native splash ad and an AdMob
 * interstitial, and then routes on the state_app flag. When the fetch chain completes, its
 * listener copies each ad placement value from remote config into the app's preferences under the
 * same key, which is where this screen and the password screens read them. A first launch goes
 * straight to CreatePasswordActivity; otherwise SplashDelayRunnable is posted to run five seconds
 * later.
 */
package com.calmevan.hidefile.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calmevan.hidefile.R;

import java.util.Objects;

import unnamed.ActivateContinuation;
import unnamed.ApplySettingsCallable;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ContinuationHelpers;
import unnamed.CrashlyticsComponent;
import unnamed.CrashlyticsCore;
import unnamed.DataCollectionArbiter;
import unnamed.FetchCompleteListener;
import unnamed.FetchTask;
import unnamed.FirebaseApp;
import unnamed.NativeSplashAdListener;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigComponent;
import unnamed.RemoteConfigCore;
import unnamed.RemoteConfigSettings;
import unnamed.SplashDelayRunnable;
import unnamed.StringUtil;
import unnamed.Task;
import unnamed.TaskCompletionSource;
import unnamed.TaskHelper;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public AppPreferences preferences;
    public RemoteConfig remoteConfig;
    public NativeAd nativeSplashAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public InterstitialAd fullscreenSplashAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enable Crashlytics data collection
        FirebaseApp crashlyticsApp = FirebaseApp.getInstance();
        crashlyticsApp.checkNotDeleted();
        CrashlyticsComponent crashlytics = crashlyticsApp.componentRuntime.get(CrashlyticsComponent.class);
        // Fails with a NullPointerException carrying this message if the runtime has no
        // Crashlytics component.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        CrashlyticsCore crashlyticsCore = crashlytics.core;
        Boolean collectionEnabled = Boolean.TRUE;
        DataCollectionArbiter arbiter = crashlyticsCore.dataCollectionArbiter;
        synchronized (arbiter) {
            // A non-null value means the choice no longer comes from the manifest, so
            // setInManifest is cleared.
            if (collectionEnabled != null) {
                arbiter.setInManifest = false;
            }
            Boolean resolvedEnabled;
            // An explicit value is used as is; only a null one falls back to reading the flag from
            // the manifest through the app's context.
            if (collectionEnabled != null) {
                resolvedEnabled = collectionEnabled;
            } else {
                FirebaseApp arbiterApp = arbiter.firebaseApp;
                arbiterApp.checkNotDeleted();
                resolvedEnabled = arbiter.readCollectionEnabledFromManifest(arbiterApp.applicationContext);
            }
            arbiter.collectionEnabled = resolvedEnabled;
            // The choice is saved under firebase_crashlytics_collection_enabled, or removed when
            // null, and commit writes it synchronously, so it is stored before the task below is
            // touched.
            SharedPreferences.Editor editor = arbiter.preferences.edit();
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.commit();
            // Keeps dataCollectionTask in step with the flag. When collection is enabled, the task
            // is completed once, and taskResolved stops a second completion. When collection is
            // disabled after the task was completed, a fresh unfinished source replaces it, so
            // code asking for the task afterwards gets one that has not finished.
            synchronized (arbiter.taskLock) {
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.dataCollectionTask.trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.dataCollectionTask = new TaskCompletionSource<>();
                    arbiter.taskResolved = false;
                }
            }
        }
        // Audience Network is initialised here, before the NativeAd further down in this method is
        // created.
        setContentView(R.layout.activity_spalsh);
        AudienceNetworkAds.initialize(this);
        preferences = new AppPreferences(this);

        //--------------REMOTE CONFIG-------------------------------
        FirebaseApp configApp = FirebaseApp.getInstance();
        configApp.checkNotDeleted();
        this.remoteConfig = configApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
        // Fetched values are reused for 3600 seconds, one hour, before another fetch goes to the
        // server.
        settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
        RemoteConfigSettings configSettings = new RemoteConfigSettings(settingsBuilder, null);
        RemoteConfig settingsConfig = this.remoteConfig;
        // The settings are applied on the config's own executor rather than on this thread; the
        // returned task is not waited on.
        TaskHelper.call(settingsConfig.executor, new ApplySettingsCallable(settingsConfig, configSettings));
        // Fetch the remote values, then activate them
        RemoteConfig fetchConfig = this.remoteConfig;
        RemoteConfigCore fetchHandler = fetchConfig.fetchHandler;
        // FetchTask gets the interval saved in fetch metadata, or
        // DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS when no interval is stored.
        long minimumFetchInterval = fetchHandler.metadata.sharedPreferences.getLong("minimum_fetch_interval_in_seconds", RemoteConfigCore.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // Chain: start from the cached fetched configs, run FetchTask on the fetch handler's
        // executor, pass the result through ContinuationHelpers.INSTANCE, run ActivateContinuation
        // on the config executor, and then call the listener below with this activity.
        fetchHandler.fetchedConfigsCache.get()
                .continueWithTask(fetchHandler.executor, new FetchTask(fetchHandler, minimumFetchInterval))
                .onSuccessTask(ContinuationHelpers.INSTANCE)
                .onSuccessTask(fetchConfig.executor, new ActivateContinuation(fetchConfig))
                .addOnCompleteListener(this, new FetchCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // The task argument is not inspected, so these values are read the same way
                // whatever the chain's outcome; getString returns what the config holds at this
                // point.
                String fullscreenSplashAdmobValue = remoteConfig.getString("fullscreen_splash_admob");
                String nativeSplashFanValue = remoteConfig.getString("native_splash_fan");
                String nativeQuitFanValue = remoteConfig.getString("native_quit_fan");
                String nativeQuitAdmobValue = remoteConfig.getString("native_quit_admob");
                String nativeMainFanValue = remoteConfig.getString("native_main_fan");
                String nativeMainAdmobValue = remoteConfig.getString("native_main_admob");
                String nativeSettingFanValue = remoteConfig.getString("native_setting_fan");
                String nativeSettingAdmobValue = remoteConfig.getString("native_setting_admob");

                String bannerCheckPasswordFanValue = remoteConfig.getString("banner_check_password_fan");
                String bannerCheckPasswordAdmobValue = remoteConfig.getString("banner_check_password_admob");
                String bannerChangePasswordFanValue = remoteConfig.getString("banner_change_password_fan");
                String bannerChangePasswordAdmobValue = remoteConfig.getString("banner_change_password_admob");
                String bannerPhotoFanValue = remoteConfig.getString("banner_photo_fan");
                String bannerPhotoAdmobValue = remoteConfig.getString("banner_photo_admob");
                String bannerPhotoAddFanValue = remoteConfig.getString("banner_photo_add_fan");
                String bannerPhotoAddAdmobValue = remoteConfig.getString("banner_photo_add_admob");
                String bannerVideoFanValue = remoteConfig.getString("banner_video_fan");
                String bannerVideoAdmobValue = remoteConfig.getString("banner_video_admob");
                String bannerVideoAddFanValue = remoteConfig.getString("banner_video_add_fan");
                String bannerVideoAddAdmobValue = remoteConfig.getString("banner_video_add_admob");
                String bannerFileFanValue = remoteConfig.getString("banner_file_fan");
                String bannerFileAdmobValue = remoteConfig.getString("banner_file_admob");
                String bannerFileAddFanValue = remoteConfig.getString("banner_file_add_fan");
                String bannerFileAddAdmobValue = remoteConfig.getString("banner_file_add_admob");

                String fullscreenPhotoFanValue = remoteConfig.getString("fullscreen_photo_fan");
                String fullscreenPhotoAdmobValue = remoteConfig.getString("fullscreen_photo_admob");
                String fullscreenVideoFanValue = remoteConfig.getString("fullscreen_video_fan");
                String fullscreenVideoAdmobValue = remoteConfig.getString("fullscreen_video_admob");
                String fullscreenFileFanValue = remoteConfig.getString("fullscreen_file_fan");
                String fullscreenFileAdmobValue = remoteConfig.getString("fullscreen_file_admob");
                // Each value is written to preferences under the same key it has in remote config,
                // which is the key later screens read; for example, banner_check_password_fan is
                // read by CheckPasswordActivity for its banner.
                StringUtil.putString(preferences.sharedPreferences, "fullscreen_splash_admob", fullscreenSplashAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "native_splash_fan", nativeSplashFanValue);

                StringUtil.putString(preferences.sharedPreferences, "native_quit_fan", nativeQuitFanValue);
                StringUtil.putString(preferences.sharedPreferences, "native_quit_admob", nativeQuitAdmobValue);

                StringUtil.putString(preferences.sharedPreferences, "native_main_fan", nativeMainFanValue);
                StringUtil.putString(preferences.sharedPreferences, "native_main_admob", nativeMainAdmobValue);

                StringUtil.putString(preferences.sharedPreferences, "native_setting_fan", nativeSettingFanValue);
                StringUtil.putString(preferences.sharedPreferences, "native_setting_admob", nativeSettingAdmobValue);

                StringUtil.putString(preferences.sharedPreferences, "banner_check_password_fan", bannerCheckPasswordFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_check_password_admob", bannerCheckPasswordAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_change_password_fan", bannerChangePasswordFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_change_password_admob", bannerChangePasswordAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_photo_fan", bannerPhotoFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_photo_admob", bannerPhotoAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_photo_add_fan", bannerPhotoAddFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_photo_add_admob", bannerPhotoAddAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_video_fan", bannerVideoFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_video_admob", bannerVideoAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_video_add_fan", bannerVideoAddFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_video_add_admob", bannerVideoAddAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_file_fan", bannerFileFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_file_admob", bannerFileAdmobValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_file_add_fan", bannerFileAddFanValue);
                StringUtil.putString(preferences.sharedPreferences, "banner_file_add_admob", bannerFileAddAdmobValue);

                StringUtil.putString(preferences.sharedPreferences, "fullscreen_photo_fan", fullscreenPhotoFanValue);
                StringUtil.putString(preferences.sharedPreferences, "fullscreen_photo_admob", fullscreenPhotoAdmobValue);

                StringUtil.putString(preferences.sharedPreferences, "fullscreen_video_fan", fullscreenVideoFanValue);
                StringUtil.putString(preferences.sharedPreferences, "fullscreen_video_admob", fullscreenVideoAdmobValue);

                StringUtil.putString(preferences.sharedPreferences, "fullscreen_file_fan", fullscreenFileFanValue);
                StringUtil.putString(preferences.sharedPreferences, "fullscreen_file_admob", fullscreenFileAdmobValue);

            }
        });
        //---------------------------------------------------------

        //--------------FAN NATIVE ADS-------------------------------------
        nativeSplashAd = new NativeAd(this, preferences.sharedPreferences.getString("native_splash_fan", ""));
        NativeAdListener nativeAdListener = new NativeSplashAdListener(this);
        // The listener is set before loadAd, so it is in place when loading begins.
        nativeSplashAd.setAdListener(nativeAdListener);
        nativeSplashAd.loadAd();
        //---------------------------------------------------------

        //--------------ADMOB INTERSTITIAL-------------------------------------
        fullscreenSplashAd = new InterstitialAd(this);
        fullscreenSplashAd.setAdUnitId(preferences.sharedPreferences.getString("fullscreen_splash_admob", ""));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
        fullscreenSplashAd.loadAd(adRequest);
        //---------------------------------------------------------

        SharedPreferences settings = getSharedPreferences("my_shared_preferences", MODE_PRIVATE);
        boolean isFirstLaunch = settings.getBoolean("state_app", true);
        if (isFirstLaunch) {
            // First launch: start CreatePasswordActivity at once and finish this screen, so back
            // does not return to the splash.
            Intent intent = new Intent(this, CreatePasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // The Handler is created here on the main thread, so SplashDelayRunnable, given this
            // activity, runs there after 5000 ms, five seconds; this activity is not finished at
            // this point.
            new Handler().postDelayed(new SplashDelayRunnable(this), 5000);
        }
    }
}
