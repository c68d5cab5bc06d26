/*
 * Shared click handler for the photo and video pickers. Each constructor fills only its own field,
 * so onClick tests photoActivity for null to know which screen it serves. The overlay is made
 * visible before hideTask starts, so it shows while the task runs.
 */
package unnamed;

import android.view.View;

import com.calmevan.hidefile.activities.photo.PhotoSelectActivity;
import com.calmevan.hidefile.activities.video.VideoSelectActivity;

/**
 * Done on the photo or video picker: shows the progress overlay and runs the screen's hideTask.
 */
public class DoneClickListener implements View.OnClickListener {
    public PhotoSelectActivity photoActivity;
    public VideoSelectActivity videoActivity;

    public DoneClickListener(PhotoSelectActivity activity) {
        this.photoActivity = activity;
    }

    public DoneClickListener(VideoSelectActivity activity) {
        this.videoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (photoActivity != null) {
            photoActivity.processBar.setVisibility(View.VISIBLE);
            photoActivity.hideTask.execute();
        } else {
            videoActivity.processBar.setVisibility(View.VISIBLE);
            videoActivity.hideTask.execute();
        }
    }
}
