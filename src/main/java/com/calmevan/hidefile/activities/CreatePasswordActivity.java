/*
 * First screen for setting a PIN: onCreate reads the state_app flag from my_shared_preferences,
 * which is true when unset, then looks up the four digit slots, their masks and the policy views.
 * On a first launch it shows the Verification title with the container visible; otherwise it shows
 * the Password title with the container hidden. Clicks on the policy button go to
 * CreatePasswordPolicyClickListener and keypad input to CreatePasswordPinListener, both built with
 * this activity, which is why the fields are public. The static resetPinDots blanks the four slots
 * for reuse.
 */
package com.calmevan.hidefile.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmevan.hidefile.R;
import com.calmevan.hidefile.libs_pin.PinLockView;

import io.paperdb.Paper;

import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.CreatePasswordPinListener;
import unnamed.CreatePasswordPolicyClickListener;

public class CreatePasswordActivity extends BaseActivity {

    public TextView setPassText1;
    public TextView setPassText2;
    public TextView numText1, numText2, numText3, numText4;
    public ImageView maskImage1, maskImage2, maskImage3, maskImage4;
    public PinLockView pinLockView;
    public TextView titleText;
    public RelativeLayout container;
    public ImageView backgroundProcess;
    public ImageView processPolicyButton;

    public boolean verifying = false;

    /**
     * Defaults to true, so a device with no saved flag counts as a first launch; onCreate
     * overwrites it from preferences.
     */
    public boolean isFirstLaunch = true;
    public String typedPassword = "";
    public Handler handler = new Handler();
    public Runnable pendingTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // SplashActivity reads this file and key too, to choose this screen.
        SharedPreferences settings = getSharedPreferences("my_shared_preferences", MODE_PRIVATE);
        isFirstLaunch = settings.getBoolean("state_app", true);
        Paper.init(this);

        setPassText1 = findViewById(R.id.tv_set_pass_01);
        setPassText2 = findViewById(R.id.tv_set_pass_02);
        titleText = findViewById(R.id.tv_title);
        pinLockView = findViewById(R.id.pin_lock_view);
        pinLockView.setTextColor(ColorResolver.getColor(this, R.color.black));
        numText1 = findViewById(R.id.tv_num_01);
        numText2 = findViewById(R.id.tv_num_02);
        numText3 = findViewById(R.id.tv_num_03);
        numText4 = findViewById(R.id.tv_num_04);
        maskImage1 = findViewById(R.id.iv_background_mask_01);
        maskImage2 = findViewById(R.id.iv_background_mask_02);
        maskImage3 = findViewById(R.id.iv_background_mask_03);
        maskImage4 = findViewById(R.id.iv_background_mask_04);
        backgroundProcess = findViewById(R.id.iv_background_process);
        processPolicyButton = findViewById(R.id.background_process_policy);
        container = findViewById(R.id.container);

        // Xử lý trạng thái dựa trên lần mở app đầu tiên
        if (isFirstLaunch) {
            titleText.setText("Verification");
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
            titleText.setText("Password");
            setPassText1.setText("Enter your old password");
        }

        // The click listener is given this activity, so it can reach the public views declared
        // above.
        processPolicyButton.setOnClickListener(new CreatePasswordPolicyClickListener(this));
        setPassText1.setText("Enter Password");

        // Attached at the end of onCreate, so every public field is already filled in by the time
        // the listener, which holds this activity, can be called.
        pinLockView.setPinLockListener(new CreatePasswordPinListener(this));
    }

    /**
     * Static and given the activity explicitly: it empties the four digit texts, resets each
     * background to the white indicator drawable and hides the four masks. Unlike the
     * ChangePasswordActivity version, it leaves each slot's visibility as it is, so a slot hidden
     * earlier stays hidden.
     */
    public static void resetPinDots(CreatePasswordActivity createPasswordActivity) {
        createPasswordActivity.numText1.setText("");
        createPasswordActivity.numText2.setText("");
        createPasswordActivity.numText3.setText("");
        createPasswordActivity.numText4.setText("");
        createPasswordActivity.numText1.setBackgroundResource(R.drawable.idicator_white);
        createPasswordActivity.numText2.setBackgroundResource(R.drawable.idicator_white);
        createPasswordActivity.numText3.setBackgroundResource(R.drawable.idicator_white);
        createPasswordActivity.numText4.setBackgroundResource(R.drawable.idicator_white);
        createPasswordActivity.maskImage1.setVisibility(View.GONE);
        createPasswordActivity.maskImage2.setVisibility(View.GONE);
        createPasswordActivity.maskImage3.setVisibility(View.GONE);
        createPasswordActivity.maskImage4.setVisibility(View.GONE);
    }
}
