package com.calmevan.hidefile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmevan.hidefile.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: launches SplashActivity as the launcher does, runs its delayed
 * steps, follows each screen it opens, and prints the screen that came up with its visible texts.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Follows the app from the launcher entry through every screen it opens, then prints the last
     * one. The loop ends on the first round in which no new screen is started.
     */
    @Test
    public void start() throws Exception {
        // Must come before the first activity is built, so the permissions, the storage and the
        // MediaStore provider are in place when SplashActivity starts.
        TestHost.install();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next;
        do {
            // Real time for background threads the screen started, which idling the looper does
            // not move forward.
            Thread.sleep(500);
            // Runs posted and delayed work due within 6 seconds of simulated time, such as a
            // splash delay, before looking for a started screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // Takes the intent off the queue, so each started screen is followed once.
            next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // Expects an explicit intent; the class is loaded from its component name and must
                // be an Activity subclass.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
        } while (next != null);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so texts under an invisible or gone parent are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with empty text are left out. Texts print depth-first, each parent before its
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
