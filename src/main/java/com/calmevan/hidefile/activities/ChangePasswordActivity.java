/*
 * Screen for changing the PIN: onCreate inflates the layout, adds a banner ad to its container and
 * hands the keypad to a ChangePasswordPinListener built with this activity. The fields are public
 * so that listener and the ad listener can reach the digit slots, masks, entry state and ad views
 * through the activity. resetPinDots puts the four digit slots back to their blank look between
 * entries. The banner's placement id is read from the preference key that SplashActivity fills
 * from remote config.
 */
package com.calmevan.hidefile.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.calmevan.hidefile.R;
import com.calmevan.hidefile.libs_pin.PinLockView;

import io.paperdb.Paper;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.ChangePasswordAdListener;
import unnamed.ChangePasswordPinListener;
import unnamed.ColorResolver;

public class ChangePasswordActivity extends BaseActivity {
    public TextView setPassText1, setPassText2;
    public TextView numText1, numText2, numText3, numText4;
    public ImageView maskImage1, maskImage2, maskImage3, maskImage4;

    public PinLockView pinLockView;
    /**
     * Turns true once the new PIN has been typed the first time, so the next full entry is taken as
     * its confirmation.
     */
    public boolean isNewPasswordTyped = false;
    public String enteredPassword = "";

    public LinearLayout bannerContainer;
    public ProgressBar pb;
    public AdView adViewBannerFan;

    /**
     * Handler made on the main thread, so posted runnables can touch the views; pendingTask is
     * what gets posted through it.
     */
    public Handler handler = new Handler();
    public Runnable pendingTask;
    public String pendingPassword = "";

    public AppPreferences preferences;
    public LinearLayout layoutAdmob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        preferences = new AppPreferences(this);

        bannerContainer = findViewById(R.id.banner_container);
        layoutAdmob = findViewById(R.id.layoutAdmob);
        pb = findViewById(R.id.pb);

        // Khởi tạo Banner
        adViewBannerFan = new AdView(this, preferences.sharedPreferences.getString("banner_change_password_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adViewBannerFan);
        adViewBannerFan.loadAd();
        adViewBannerFan.setAdListener(new ChangePasswordAdListener(this));

        // Paper needs this context-based init before any of its storage calls; it runs before the
        // keypad listener is attached at the end of onCreate.
        Paper.init(this);
        setPassText1 = findViewById(R.id.tv_set_pass_01);
        setPassText2 = findViewById(R.id.tv_set_pass_02);
        pinLockView = findViewById(R.id.pin_lock_view);
        // Keypad digits are drawn in black here, while CheckPasswordActivity sets white for its
        // keypad.
        pinLockView.setTextColor(ColorResolver.getColor(this, R.color.black));
        numText1 = findViewById(R.id.tv_num_01);
        numText2 = findViewById(R.id.tv_num_02);
        numText3 = findViewById(R.id.tv_num_03);
        numText4 = findViewById(R.id.tv_num_04);
        maskImage1 = findViewById(R.id.iv_background_mask_01);
        maskImage2 = findViewById(R.id.iv_background_mask_02);
        maskImage3 = findViewById(R.id.iv_background_mask_03);
        maskImage4 = findViewById(R.id.iv_background_mask_04);

        setPassText1.setText("Enter your old password");

        setPassText1.setText("Enter Password");

        // Attached last, so every public view field is already looked up by the time the listener,
        // which is given this activity, can be called.
        pinLockView.setPinLockListener(new ChangePasswordPinListener(this));
    }

    /**
     * Returns all four digit slots to blank: each text is made visible and emptied, its background
     * goes back to the white indicator drawable, and the mask image over it is hidden. Visibility
     * is set here too, so slots hidden earlier reappear, which the static resetPinDots in
     * CreatePasswordActivity does not do.
     */
    public final void resetPinDots() {
        numText1.setVisibility(View.VISIBLE);
        numText2.setVisibility(View.VISIBLE);
        numText3.setVisibility(View.VISIBLE);
        numText4.setVisibility(View.VISIBLE);
        numText1.setText("");
        numText2.setText("");
        numText3.setText("");
        numText4.setText("");
        numText1.setBackgroundResource(R.drawable.idicator_white);
        numText2.setBackgroundResource(R.drawable.idicator_white);
        numText3.setBackgroundResource(R.drawable.idicator_white);
        numText4.setBackgroundResource(R.drawable.idicator_white);
        maskImage1.setVisibility(View.GONE);
        maskImage2.setVisibility(View.GONE);
        maskImage3.setVisibility(View.GONE);
        maskImage4.setVisibility(View.GONE);
    }
}
