/*
 * PIN entry screen: onCreate loads a banner ad into its container, links the keypad to the
 * indicator dots view and attaches a CheckPasswordPinListener built with this activity. It then
 * fixes the PIN length at four and draws keypad text in white. The banner placement id comes from
 * the preference key SplashActivity saves from remote config, and the fields are public so the
 * listeners can reach them through the activity.
 */
package com.calmevan.hidefile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.calmevan.hidefile.R;
import com.calmevan.hidefile.libs_pin.IndicatorDots;
import com.calmevan.hidefile.libs_pin.PinLockView;

import io.paperdb.Paper;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.CheckPasswordAdListener;
import unnamed.CheckPasswordPinListener;
import unnamed.ColorResolver;

public class CheckPasswordActivity extends BaseActivity {
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;
    public TextView titleText1;
    public TextView titleText2;
    public String pinCodeKey = "pin_code";
    public String enteredPin = "";

    public LinearLayout bannerContainer;
    public ProgressBar pb;
    public AdView adViewBannerFan;
    public AppPreferences preferences;
    public LinearLayout layoutAdmob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_password);
        preferences = new AppPreferences(this);

        bannerContainer = findViewById(R.id.banner_container);
        layoutAdmob = findViewById(R.id.layoutAdmob);
        pb = findViewById(R.id.pb);

        // Init Banner
        adViewBannerFan = new AdView(this, preferences.sharedPreferences.getString("banner_check_password_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adViewBannerFan);
        adViewBannerFan.loadAd();
        adViewBannerFan.setAdListener(new CheckPasswordAdListener(this));

        pinLockView = findViewById(R.id.pin_lock_view);
        indicatorDots = findViewById(R.id.indicator_dots);
        titleText1 = findViewById(R.id.tv_title);
        titleText2 = findViewById(R.id.tv_title_02);
        // Set directly on the field so the keypad already holds the dots view when the listener is
        // attached a few lines below.
        pinLockView.indicatorDots = indicatorDots;

        Paper.init(this);
        // Only the first title stays on screen; the second is removed from layout with GONE.
        titleText2.setVisibility(View.GONE);

        pinLockView.setPinLockListener(new CheckPasswordPinListener(this));

        // Four digits, matching the four digit slots used on the create and change screens.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ColorResolver.getColor(this, R.color.white));

        indicatorDots.setIndicatorType(2);
    }
}
