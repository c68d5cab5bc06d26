/*
 * Home screen of the vault, set up once in onCreate. Four buttons share this activity as their
 * click listener, and onClick chooses the screen to open from the tapped view's id. onCreate also
 * starts loading one AdMob native ad, with its unit id read from the default preferences under
 * "native_main_admob", and hands the result to NativeAdLoadedListener. populateNativeAdView is the
 * static helper that copies an ad's text into an inflated ad view.
 */
package com.calmevan.hidefile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.file.FileActivity;
import com.calmevan.hidefile.activities.photo.PhotoActivity;
import com.calmevan.hidefile.activities.video.VideoActivity;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.NativeAdLoadedListener;

/**
 * Main screen: opens the photo, video and file vaults and the PIN change, and shows a native ad.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All four buttons route to the single onClick below, so a new button needs both a
        // listener here and a case there.
        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_file).setOnClickListener(this);
        findViewById(R.id.btn_change_password).setOnClickListener(this);

        AppPreferences preferences = new AppPreferences(this);
        // The listener finds fl_adplaceholder inside the content view.
        AdLoader adLoader = new AdLoader.Builder(this, preferences.sharedPreferences.getString("native_main_admob", ""))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this, findViewById(android.R.id.content)))
                .build();
        // Loading completes asynchronously and nothing here waits for it, so the buttons work
        // before any ad appears.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View view) {
        // Each case starts its screen without finishing this one, so Back from it returns here. A
        // click from an id with no case is ignored.
        switch (view.getId()) {
            case R.id.btn_photo:
                startActivity(new Intent(this, PhotoActivity.class));
                break;
            case R.id.btn_video:
                startActivity(new Intent(this, VideoActivity.class));
                break;
            case R.id.btn_file:
                startActivity(new Intent(this, FileActivity.class));
                break;
            case R.id.btn_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    /**
     * Puts the ad's headline, body and call to action into native_admob's views.
     */
    public static void populateNativeAdView(MainActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        // setNativeAd comes last, after the headline, body and call-to-action views are registered
        // with the ad view, so the ad is attached to a complete view.
        adView.setNativeAd(nativeAd);
    }
}
