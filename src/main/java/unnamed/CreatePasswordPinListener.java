/*
 * Drives CreatePasswordActivity's four digit boxes and its two-pass PIN entry. Each step shows the
 * newest digit in its box and masks it after 100 ms. A full PIN does the same in box 4, and a task
 * posted on the same handler with the same delay then stores the first pass, saves a matching
 * second pass, or resets after a mismatch. verifying stays true until that task has run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevan.hidefile.R;
import com.calmevan.hidefile.activities.CreatePasswordActivity;
import com.calmevan.hidefile.activities.MainActivity;

import io.paperdb.Paper;

/**
 * The first full PIN is kept in typedPassword; an equal second one is saved under "pin_code",
 * "state_app" turns false and the main screen opens. A different second PIN starts entry over.
 */
public class CreatePasswordPinListener implements PinInputListener {
    public final CreatePasswordActivity activity;

    public CreatePasswordPinListener(CreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinChanged(final String pin) {
        activity.verifying = true;
        // The full PIN always lands in the fourth box, which ties this listener to a four-digit
        // pad.
        showDigit(4, pin);
        // The task is kept in pendingTask as well as posted. It is posted after showDigit's
        // masking runnable with the same delay, so the handler runs the masking first.
        activity.pendingTask = new Runnable() {
            @Override
            public void run() {
                if (activity.typedPassword.isEmpty()) {
                    activity.typedPassword = pin;
                    activity.setPassText1.setText("Confirm your password");
                } else if (activity.typedPassword.equals(pin)) {
                    Paper.book().write("pin_code", pin);
                    activity.getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE).edit()
                            .putBoolean("state_app", false).apply();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    activity.typedPassword = "";
                    activity.setPassText1.setText("Enter Password");
                    activity.setPassText2.setVisibility(View.VISIBLE);
                    activity.setPassText2.setText("Passwords do not match, please try again");
                }
                // These steps run on every branch. resetPin tells no listener, so onPinCleared is
                // not triggered here.
                activity.pinLockView.resetPin();
                CreatePasswordActivity.resetPinDots(activity);
                activity.verifying = false;
            }
        };
        activity.handler.postDelayed(activity.pendingTask, 100);
    }

    @Override
    public void onPinStep(int step, String pin) {
        activity.setPassText2.setVisibility(View.GONE);
        showDigit(step, pin);
    }

    /**
     * Reached only by deleting the single remaining digit, so only the first box has to return to
     * empty, white and unmasked.
     */
    @Override
    public void onPinCleared() {
        activity.numText1.setText("");
        activity.numText1.setBackgroundResource(R.drawable.idicator_white);
        activity.numText1.setVisibility(View.VISIBLE);
        activity.maskImage1.setVisibility(View.GONE);
    }

    /**
     * Shows the newest digit in box `step`, empties the later boxes, then masks it after 100 ms.
     */
    private void showDigit(int step, String pin) {
        TextView[] boxes = {activity.numText1, activity.numText2, activity.numText3, activity.numText4};
        ImageView[] masks = {activity.maskImage1, activity.maskImage2, activity.maskImage3, activity.maskImage4};
        // Example: deleting from three digits to two calls this with step 2. The second digit
        // shows again in box 2, boxes 3 and 4 are blanked, and box 2 is masked again after 100 ms.
        for (int i = step - 1; i < 4; i++) {
            boxes[i].setText(i == step - 1 ? pin.substring(pin.length() - 1) : "");
            boxes[i].setBackgroundResource(i == step - 1 ? R.drawable.idicator_blue : R.drawable.idicator_white);
            boxes[i].setVisibility(View.VISIBLE);
            masks[i].setVisibility(View.GONE);
        }
        final TextView box = boxes[step - 1];
        final ImageView mask = masks[step - 1];
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                box.setVisibility(View.GONE);
                mask.setVisibility(View.VISIBLE);
            }
        }, 100);
    }
}
