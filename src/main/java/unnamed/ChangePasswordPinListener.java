/*
 * Drives the first stage of changing a PIN. As each digit arrives, it shows the digit in its slot
 * and swaps it for a mask image 100 ms later. When the fourth digit arrives, it compares the whole
 * PIN with the value stored under "pin_code" in the Paper book. On a match it clears the input and
 * hands the pin view to a PinEntryListener. On a mismatch it shows an error and clears the input.
 * All UI state lives on the activity, and each scheduled task is stored in its pendingTask field.
 */
package unnamed;

import android.view.View;

import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.ChangePasswordActivity;

import io.paperdb.Paper;

public class ChangePasswordPinListener implements PinInputListener {

    public final ChangePasswordActivity activity;

    public ChangePasswordPinListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinChanged(String pin) {
        // Cập nhật UI khi PIN thay đổi
        char currentPinChar = pin.charAt(pin.length() - 1);
        // Requires pin to be non-empty with a decimal digit as its last character, or charAt or
        // parseInt throws. For "4821" the digit 1 is shown in slot 4.
        int currentPin = Integer.parseInt(currentPinChar+"");
        activity.numText4.setText(currentPin+"");
        activity.numText4.setBackgroundResource(R.drawable.idicator_blue);
        // Replaces pendingTask, so only the newest scheduled task is reachable through the
        // activity.
        activity.pendingTask = new Runnable() {
            @Override
            public void run() {
                activity.numText4.setVisibility(View.GONE);
                activity.maskImage4.setVisibility(View.VISIBLE);
                // Kiểm tra mật khẩu cũ
                activity.enteredPassword = activity.pinLockView.getPin();
                String savedPin = Paper.book().read("pin_code");
                // If read returns null, equals is false and the error branch runs.
                if(activity.enteredPassword.equals(savedPin)) {
                    activity.pinLockView.resetPin();
                    activity.resetPinDots();
                    activity.isNewPasswordTyped = false;
                    activity.setPassText1.setText("Enter your new password");
                    activity.resetPinDots();
                    activity.pinLockView.resetPin();
                    // After this, digit events go to a PinEntryListener built on the same
                    // activity. isNewPasswordTyped has already been set to false.
                    activity.pinLockView.setPinLockListener(new PinEntryListener(activity));
                } else {
                    // Hiển thị lỗi nếu mật khẩu cũ không đúng
                    activity.setPassText2.setVisibility(View.VISIBLE);
                    activity.setPassText2.setText("Incorrect password, please try again");
                    activity.pinLockView.resetPin();
                }
                // The task has already run, so this only removes any other queued copy of this
                // same Runnable.
                activity.handler.removeCallbacks(this);
            }
        };
        // The 100 ms delay lets the fourth digit be seen before it is masked and the PIN is
        // checked.
        activity.handler.postDelayed(activity.pendingTask, 100);
    }

    @Override
    public void onPinStep(int step, String pin) {
        // Hides any earlier incorrect-password message as soon as typing resumes.
        activity.setPassText2.setVisibility(View.GONE);
        char currentPinChar = pin.charAt(pin.length() - 1);
        int currentPin = Integer.parseInt(currentPinChar + "");
        // Steps 1 to 3 each show the digit in their own slot, reset the later slots to empty white
        // text views and schedule a mask. Any other step value only hides the error label.
        // Example: step 2 with pin "48" puts 8 in slot 2 and clears slots 3 and 4.
        switch (step) {
            // Step 1 starts a new entry, so slots 2 to 4 are unmasked and reset too.
            case 1:
                activity.numText1.setText(currentPin + "");
                activity.numText2.setText("");
                activity.numText3.setText("");
                activity.numText4.setText("");
                activity.numText1.setBackgroundResource(R.drawable.idicator_blue);
                activity.numText2.setBackgroundResource(R.drawable.idicator_white);
                activity.numText3.setBackgroundResource(R.drawable.idicator_white);
                activity.numText4.setBackgroundResource(R.drawable.idicator_white);
                activity.numText2.setVisibility(View.VISIBLE);
                activity.numText3.setVisibility(View.VISIBLE);
                activity.numText4.setVisibility(View.VISIBLE);
                activity.maskImage2.setVisibility(View.GONE);
                activity.maskImage3.setVisibility(View.GONE);
                activity.maskImage4.setVisibility(View.GONE);
                activity.pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        activity.numText1.setVisibility(View.GONE);
                        activity.maskImage1.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(this);
                    }
                };
                activity.handler.postDelayed(activity.pendingTask, 100);
                break;
            case 2:
                activity.numText2.setText(currentPin + "");
                activity.numText3.setText("");
                activity.numText4.setText("");
                activity.numText2.setBackgroundResource(R.drawable.idicator_blue);
                activity.numText3.setBackgroundResource(R.drawable.idicator_white);
                activity.numText4.setBackgroundResource(R.drawable.idicator_white);
                activity.numText3.setVisibility(View.VISIBLE);
                activity.numText4.setVisibility(View.VISIBLE);
                activity.maskImage3.setVisibility(View.GONE);
                activity.maskImage4.setVisibility(View.GONE);
                activity.pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        activity.numText2.setVisibility(View.GONE);
                        activity.maskImage2.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(this);
                    }
                };
                activity.handler.postDelayed(activity.pendingTask, 100);
                break;
            case 3:
                activity.numText3.setText(currentPin + "");
                activity.numText4.setText("");
                activity.numText3.setBackgroundResource(R.drawable.idicator_blue);
                activity.numText4.setBackgroundResource(R.drawable.idicator_white);
                activity.numText4.setVisibility(View.VISIBLE);
                activity.maskImage4.setVisibility(View.GONE);
                activity.pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        activity.numText3.setVisibility(View.GONE);
                        activity.maskImage3.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(this);
                    }
                };
                activity.handler.postDelayed(activity.pendingTask, 100);
                break;
        }
    }

    @Override
    public void onPinCleared() {
        // Resets only the first slot. The other slots keep their text and masks.
        activity.numText1.setText("");
        activity.numText1.setBackgroundResource(R.drawable.idicator_white);
        activity.maskImage1.setVisibility(View.GONE);
    }
}
