/*
 * Listener for CheckPasswordActivity's PIN pad that acts on a complete PIN by comparing it with
 * the value Paper holds under the activity's pinCodeKey. A partial entry only hides the error
 * line, and a cleared pad is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calmevan.hidefile.activities.CheckPasswordActivity;
import com.calmevan.hidefile.activities.MainActivity;

import io.paperdb.Paper;

/**
 * Opens the main screen when the complete PIN equals the stored one; otherwise shows an error and
 * clears the pad.
 */
public class CheckPasswordPinListener implements PinInputListener {
    public final CheckPasswordActivity activity;

    public CheckPasswordPinListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinChanged(String pin) {
        activity.enteredPin = pin;
        // If the read gives null, equals is false, so the entry counts as wrong.
        if (pin.equals(Paper.book().read(activity.pinCodeKey))) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.titleText2.setVisibility(View.VISIBLE);
            activity.titleText2.setText("Incorrect password, please try again");
            // resetPin clears without notifying, so no onPinCleared follows and the error text
            // stays until the next digit is typed.
            activity.pinLockView.resetPin();
        }
    }

    @Override
    public void onPinStep(int step, String pin) {
        activity.titleText2.setVisibility(View.GONE);
    }

    @Override
    public void onPinCleared() {
    }
}
