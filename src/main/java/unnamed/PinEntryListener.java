/*
 * Drives a four-slot PIN display while the user sets a new PIN in ChangePasswordActivity. For the
 * first three digits each step shows the newest digit in its slot and, 100 ms later, swaps it for
 * a mask image. onPinChanged fills the fourth slot and posts a task that first keeps the PIN and
 * asks for it again, then on the next entry compares both and saves a match with Paper under
 * pin_code. All state lives in the activity's fields.
 */
package unnamed;

import android.view.View;

import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.ChangePasswordActivity;

import io.paperdb.Paper;

public class PinEntryListener implements PinInputListener {
    public final ChangePasswordActivity activity;

    public PinEntryListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces activity.pendingTask with the check task.
     */
    @Override
    public void onPinChanged(String pin) {
        // Takes the last character as the digit, so "1234" gives 4; an empty pin throws
        // StringIndexOutOfBoundsException and a non-digit throws NumberFormatException.
        final int lastDigit = Integer.parseInt(pin.substring(pin.length() - 1));
        activity.numText4.setText("" + lastDigit);
        activity.numText4.setBackgroundResource(R.drawable.idicator_blue);
        activity.pendingTask = new Runnable() {
            @Override
            public void run() {
                // First entry: keep it in pendingPassword, then clear the pad and dots so the same
                // four slots take the confirmation.
                if (!activity.isNewPasswordTyped) {
                    activity.isNewPasswordTyped = true;
                    activity.pendingPassword = activity.pinLockView.getPin();
                    activity.pinLockView.resetPin();
                    activity.setPassText1.setText("Verify your new password");
                    activity.resetPinDots();
                } else {
                    activity.enteredPassword = activity.pinLockView.getPin();
                    // Only an exact string match saves the PIN and closes the activity.
                    if (activity.enteredPassword.equals(activity.pendingPassword)) {
                        activity.setPassText1.setText("Correct password");
                        Paper.book().write("pin_code", activity.enteredPassword);
                        activity.finish();
                    } else {
                        // isNewPasswordTyped stays true, so the next entry is again compared with
                        // the same pendingPassword.
                        activity.pinLockView.resetPin();
                    }
                }
                // Drops any further queued runs of this same task from the handler.
                activity.handler.removeCallbacks(this);
            }
        };
        // The check runs 100 ms later, so the fourth digit stays on screen for that time.
        activity.handler.postDelayed(activity.pendingTask, 100);
    }

    /**
     * For lengths 1 to 3, writes the digit in blue into the slot matching length, blanks and
     * whitens the later slots, shows their text and hides their masks. Length 2 with pin "58"
     * shows 8 in numText2 and clears numText3 and numText4.
     */
    @Override
    public void onPinStep(int length, String pin) {
        // Done before the switch, so even an unhandled length hides the text and parses the last
        // digit.
        activity.setPassText2.setVisibility(View.GONE);
        final int lastDigit = Integer.parseInt(pin.substring(pin.length() - 1));
        Runnable task;
        switch (length) {
            case 1:
                activity.numText1.setText("" + lastDigit);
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
                task = new Runnable() {
                    @Override
                    public void run() {
                        activity.numText1.setVisibility(View.GONE);
                        activity.maskImage1.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(this);
                    }
                };
                break;
            case 2:
                activity.numText2.setText("" + lastDigit);
                activity.numText3.setText("");
                activity.numText4.setText("");
                activity.numText2.setBackgroundResource(R.drawable.idicator_blue);
                activity.numText3.setBackgroundResource(R.drawable.idicator_white);
                activity.numText4.setBackgroundResource(R.drawable.idicator_white);
                activity.numText3.setVisibility(View.VISIBLE);
                activity.numText4.setVisibility(View.VISIBLE);
                activity.maskImage3.setVisibility(View.GONE);
                activity.maskImage4.setVisibility(View.GONE);
                task = new Runnable() {
                    @Override
                    public void run() {
                        activity.numText2.setVisibility(View.GONE);
                        activity.maskImage2.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(this);
                    }
                };
                break;
            case 3:
                activity.numText3.setText("" + lastDigit);
                activity.numText4.setText("");
                activity.numText3.setBackgroundResource(R.drawable.idicator_blue);
                activity.numText4.setBackgroundResource(R.drawable.idicator_white);
                activity.numText4.setVisibility(View.VISIBLE);
                activity.maskImage4.setVisibility(View.GONE);
                task = new Runnable() {
                    @Override
                    public void run() {
                        activity.numText3.setVisibility(View.GONE);
                        activity.maskImage3.setVisibility(View.VISIBLE);
                        activity.handler.removeCallbacks(this);
                    }
                };
                break;
            // Other lengths post nothing. The fourth digit is handled by onPinChanged.
            default:
                return;
        }
        // The default case returns before this, leaving pendingTask unchanged.
        activity.pendingTask = task;
        activity.handler.postDelayed(task, 100);
    }

    /**
     * Resets only the first slot; the others keep their text, background and mask.
     */
    @Override
    public void onPinCleared() {
        activity.numText1.setText("");
        activity.numText1.setBackgroundResource(R.drawable.idicator_white);
        activity.maskImage1.setVisibility(View.GONE);
    }
}
