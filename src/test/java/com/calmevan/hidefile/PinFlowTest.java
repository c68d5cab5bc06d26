/*
 * Tests the PIN screens and the splash route under Robolectric, with the PIN kept in a Paper book
 * that each test destroys first. The type helper clicks pad buttons by their labels, found by a
 * depth-first search of the view tree, and then idles the main looper for 200 ms so the screens'
 * delayed steps run. Tests check the stored pin_code value, the next started activity, the
 * visibility of error texts, and the listener calls and indicator dots the pad produces.
 */
package com.calmevan.hidefile;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.calmevan.hidefile.activities.ChangePasswordActivity;
import com.calmevan.hidefile.activities.CheckPasswordActivity;
import com.calmevan.hidefile.activities.CreatePasswordActivity;
import com.calmevan.hidefile.activities.MainActivity;
import com.calmevan.hidefile.activities.SplashActivity;
import com.calmevan.hidefile.activities.file.FileActivity;
import com.calmevan.hidefile.activities.photo.PhotoActivity;
import com.calmevan.hidefile.activities.video.VideoActivity;
import com.calmevan.hidefile.libs_pin.PinLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import unnamed.PinInputListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinFlowTest {
    private Context app;

    @Before
    public void setUp() {
        TestHost.install();
        app = RuntimeEnvironment.getApplication();
        // Paper must be initialised with the application before book() is used. Destroying the
        // book removes any pin_code left by an earlier test, so reads start from null.
        Paper.init(app);
        Paper.book().destroy();
    }

    /** Clicks the pad's keys, then lets the screen's 100 ms steps run. */
    private static void type(PinLockView pad, String keys) {
        // Keys are comma-separated button labels such as "1" or "Delete". A label the pad lacks
        // makes find return null and the click throw.
        for (String key : keys.split(",")) {
            find(pad, key).performClick();
        }
        idle(200);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search for the first Button whose text equals text; returns null when nothing
     * matches. A subtree that contains a match is searched twice, once to test and once to return,
     * with the same result both times.
     */
    private static Button find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call reads the
        // following one. If the screen started nothing, this throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void laterLaunchReachesPinCheckAfterFiveSeconds() {
        // With state_app set to false, the splash must still be open at 4.9 s and must have
        // started CheckPasswordActivity by 5.1 s.
        app.getSharedPreferences("my_shared_preferences", 0).edit().putBoolean("state_app", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(4900);
        assertFalse(splash.isFinishing());
        idle(200);
        assertEquals(CheckPasswordActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void equalPinsAreStoredAndOpenMain() {
        CreatePasswordActivity activity = Robolectric.buildActivity(CreatePasswordActivity.class).setup().get();
        // The first four digits switch the prompt to the confirm text. The same four again store
        // "1234" as pin_code, set state_app to false and open MainActivity.
        type(activity.pinLockView, "1,2,3,4");
        assertEquals("Confirm your password", activity.setPassText1.getText().toString());
        type(activity.pinLockView, "1,2,3,4");
        assertEquals("1234", Paper.book().read("pin_code"));
        assertFalse(app.getSharedPreferences("my_shared_preferences", 0).getBoolean("state_app", true));
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unequalPinsAreRefusedAndEntryStartsOver() {
        CreatePasswordActivity activity = Robolectric.buildActivity(CreatePasswordActivity.class).setup().get();
        // A confirmation that differs stores nothing and shows setPassText2, and the screen stays
        // open.
        type(activity.pinLockView, "1,2,3,4");
        type(activity.pinLockView, "5,6,7,8");
        assertNull(Paper.book().read("pin_code"));
        assertEquals(View.VISIBLE, activity.setPassText2.getVisibility());
        assertFalse(activity.isFinishing());
        // The next PIN is a new first entry, not a confirmation of the refused one.
        type(activity.pinLockView, "5,6,7,8");
        assertNull(Paper.book().read("pin_code"));
        type(activity.pinLockView, "5,6,7,8");
        assertEquals("5678", Paper.book().read("pin_code"));
    }

    @Test
    public void unlockWithWrongThenRightPin() {
        Paper.book().write("pin_code", "1234");
        CheckPasswordActivity activity = Robolectric.buildActivity(CheckPasswordActivity.class).setup().get();
        // A wrong PIN shows titleText2, empties the pad and starts nothing. The stored PIN then
        // opens MainActivity.
        type(activity.pinLockView, "9,9,9,9");
        assertEquals(View.VISIBLE, activity.titleText2.getVisibility());
        assertEquals("", activity.pinLockView.getPin());
        assertNull(shadowOf(activity).getNextStartedActivity());
        type(activity.pinLockView, "1,2,3,4");
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeWithWrongThenRightOldPin() {
        Paper.book().write("pin_code", "1234");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Change checks the old PIN first: 0000 shows setPassText2 and 1234 moves on to the
        // new-PIN prompt. Then 5678 typed twice replaces pin_code and closes the screen.
        type(activity.pinLockView, "0,0,0,0");
        assertEquals(View.VISIBLE, activity.setPassText2.getVisibility());
        type(activity.pinLockView, "1,2,3,4");
        assertEquals("Enter your new password", activity.setPassText1.getText().toString());
        type(activity.pinLockView, "5,6,7,8");
        type(activity.pinLockView, "5,6,7,8");
        assertEquals("5678", Paper.book().read("pin_code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void padReportsStepsClearAndFullPin() {
        CheckPasswordActivity activity = Robolectric.buildActivity(CheckPasswordActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // The replacement listener records each callback as text. onPinStep gets the digit count
        // and the digits so far, onPinCleared fires when Delete empties the pad, and onPinChanged
        // gets the full PIN.
        activity.pinLockView.setPinLockListener(new PinInputListener() {
            public void onPinChanged(String pin) { calls.add("full " + pin); }
            public void onPinStep(int step, String pin) { calls.add(step + " " + pin); }
            public void onPinCleared() { calls.add("cleared"); }
        });
        // Trace: 1 and 2 give steps 1 and 2. The first Delete leaves "1", the second empties the
        // pad and reports cleared, and the third, on an empty pad, reports nothing. 3, 4 and 5
        // give steps 1 to 3. 6 completes "3456" as a full call with no step. 7 on a full pad adds
        // nothing, and the last Delete leaves "345" at step 3.
        type(activity.pinLockView, "1,2,Delete,Delete,Delete,3,4,5,6,7,Delete");
        assertEquals("[1 1, 2 12, 1 1, cleared, 1 3, 2 34, 3 345, full 3456, 3 345]", calls.toString());
        assertEquals(4, activity.indicatorDots.getChildCount());
        // Three dots are blue for the three digits left and the fourth is white.
        int[] dots = {R.drawable.idicator_blue, R.drawable.idicator_blue, R.drawable.idicator_blue, R.drawable.idicator_white};
        for (int i = 0; i < 4; i++) {
            ImageView dot = (ImageView) activity.indicatorDots.getChildAt(i);
            assertEquals(dots[i], shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and screens pair up by index. next consumes each click's intent, so each check
        // sees only its own.
        int[] buttons = {R.id.btn_photo, R.id.btn_video, R.id.btn_file, R.id.btn_change_password};
        Class<?>[] screens = {PhotoActivity.class, VideoActivity.class, FileActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(main));
        }
    }
}
