/*
 * Click handler for CreatePasswordActivity that sets the activity's container view to GONE,
 * removing it from the layout while the rest of the screen is unchanged.
 */
package unnamed;

import android.view.View;

import com.calmevan.hidefile.activities.CreatePasswordActivity;

/**
 * Closes the first-launch policy container.
 */
public class CreatePasswordPolicyClickListener implements View.OnClickListener {
    public final CreatePasswordActivity activity;

    public CreatePasswordPolicyClickListener(CreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.container.setVisibility(View.GONE);
    }
}
