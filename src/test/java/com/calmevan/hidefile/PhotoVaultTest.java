/*
 * Drives the photo screens end to end under Robolectric. Each test first resets storage through
 * TestHost and clears the adapter's static selection flag, then seeds gallery files and MediaStore
 * rows and hides them through the picker. It then checks the vault folder, the gallery table and
 * the intents that the picker and vault start. hideTwo is the shared entry point: it waits for the
 * picker's scan thread and hide task and idles the main looper, so later assertions see settled
 * files and UI. Other tests cover share copies, the restore and delete dialogs, and the snackbar
 * paths after a refused storage permission.
 */
package com.calmevan.hidefile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.calmevan.hidefile.activities.photo.PhotoActivity;
import com.calmevan.hidefile.activities.photo.PhotoPlayActivity;
import com.calmevan.hidefile.activities.photo.PhotoSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppPaths;
import unnamed.PhotoAdapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {
    /**
     * Folder the hidden photos are expected in. A hidden file keeps the source's base name without
     * its extension, so a.jpg becomes a.
     */
    private final File hidden = new File(AppPaths.PHOTOS_PATH);

    @Before
    public void setUp() {
        TestHost.install();
        // PhotoAdapter.selectMode is static, so it outlives each activity; resetting it keeps a
        // select mode left by one test from changing how taps act in the next.
        PhotoAdapter.selectMode = false;
    }

    private static void settle() {
        // Runs main-looper tasks posted within one second of virtual time, so posted UI updates
        // and delayed steps finish before the next assertion.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private PhotoSelectActivity hideTwo() throws Exception {
        // Default pair; the names become the vault files a and b.
        return hideTwo("a.jpg", "b.jpg");
    }

    /** Two gallery photos picked in the picker and hidden with Done. */
    private PhotoSelectActivity hideTwo(String... names) throws Exception {
        // Each file's content is its own name, and each is registered as a MediaStore image row so
        // that the picker's scan finds it.
        File dcim = new File(AppPaths.ROOT_PATH, "DCIM");
        dcim.mkdirs();
        for (String name : names) {
            File photo = new File(dcim, name);
            Files.write(photo.toPath(), name.getBytes());
            TestHost.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        }
        // setup() leaves the scan running on scanThread; joining it and then settling lets the
        // list bind rows before the taps reach positions 0 and 1.
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        picker.scanThread.join();
        settle();
        // Only positions 0 and 1 are tapped, so callers pass exactly two names.
        tap(picker.recyclerView, 0);
        tap(picker.recyclerView, 1);
        // Done starts the hide task, which may take up to 20 seconds before get() throws a
        // TimeoutException. The join and settle afterwards let the thread now held in scanThread
        // and any posted UI work finish before callers assert.
        picker.doneText.performClick();
        picker.hideTask.get(20, TimeUnit.SECONDS);
        picker.scanThread.join();
        settle();
        return picker;
    }

    private static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound row, which is why callers
        // settle first; a null here ends the test with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void longPress(PhotoActivity vault, int position) {
        vault.recyclerView.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        settle();
    }

    private static void answer(int id) {
        // Clicks a button by id in the most recent AlertDialog, here R.id.tv_yes or R.id.tv_no,
        // and checks that the click closed the dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doneHidesPickedPhotosAndVaultOpensThem() throws Exception {
        // Hiding moves the files: vault files a and b exist, the DCIM originals and their image
        // rows are gone, and the picker finishes after starting PhotoActivity.
        PhotoSelectActivity picker = hideTwo();
        assertEquals(2, hidden.list().length);
        assertTrue(new File(hidden, "a").isFile());
        assertTrue(new File(hidden, "b").isFile());
        assertFalse(new File(AppPaths.ROOT_PATH, "DCIM/a.jpg").exists());
        assertFalse(new File(AppPaths.ROOT_PATH, "DCIM/b.jpg").exists());
        Cursor rows = picker.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(picker.isFinishing());

        // The vault is built from the picker's own intent, so it opens as it would after Done,
        // with the list shown and the progress bar gone.
        PhotoActivity vault = Robolectric.buildActivity(PhotoActivity.class, next).setup().get();
        settle();
        assertEquals(2, vault.adapter.getItemCount());
        assertEquals(View.VISIBLE, vault.recyclerView.getVisibility());
        assertEquals(View.GONE, vault.processBar.getVisibility());
        // Tapping the first photo starts PhotoPlayActivity with image_path set to adapter item 0.
        // Building that activity checks that it starts on the file without throwing.
        tap(vault.recyclerView, 0);
        Intent play = shadowOf(vault).getNextStartedActivity();
        assertEquals(PhotoPlayActivity.class.getName(), play.getComponent().getClassName());
        File shown = new File(play.getStringExtra("image_path"));
        assertEquals(vault.adapter.items.get(0), shown);
        assertTrue(shown.isFile());
        Robolectric.buildActivity(PhotoPlayActivity.class, play).setup();
        settle();
    }

    @Test
    public void photosWithOneBaseNameAreBothKept() throws Exception {
        // a.jpg and a.png share the base name a, so the second hidden file gets the suffix " (1)"
        // instead of overwriting the first.
        hideTwo("a.jpg", "a.png");
        assertTrue(new File(hidden, "a").isFile());
        assertTrue(new File(hidden, "a (1)").isFile());
    }

    @Test
    public void shareSendsJpgCopiesAndRemovesThemOnReturn() throws Exception {
        hideTwo();
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class).setup();
        PhotoActivity vault = controller.get();
        settle();
        // selectText turns on select mode, so the later taps add files to selectedFiles instead of
        // opening the player.
        vault.selectText.performClick();
        tap(vault.recyclerView, 0);
        tap(vault.recyclerView, 1);
        assertEquals(2, vault.selectedFiles.size());
        // Share sends ACTION_SEND_MULTIPLE with one stream per selected file. Each stream is an
        // existing .jpg copy, apart from the vault files, which have no extension.
        vault.shareButton.performClick();
        Intent share = shadowOf(vault).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        for (Uri stream : streams) {
            assertTrue(stream.getPath().endsWith(".jpg"));
            assertTrue(new File(stream.getPath()).isFile());
        }
        // Pausing and resuming the vault, as happens on return from the share target, removes
        // those copies while both vault files stay.
        controller.pause().resume();
        for (Uri stream : streams) {
            assertFalse(new File(stream.getPath()).exists());
        }
        assertEquals(2, hidden.list().length);
    }

    @Test
    public void restoreAndDeleteEmptyTheVault() throws Exception {
        hideTwo();
        PhotoActivity vault = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        settle();
        File first = vault.adapter.items.get(0);
        // A long press on a photo turns on selection mode.
        longPress(vault, 0);
        assertTrue(vault.selectionMode);
        // A second long press on the selected photo, then one tap, leaves nothing selected.
        longPress(vault, 0);
        tap(vault.recyclerView, 0);
        assertTrue(vault.selectedFiles.isEmpty());
        // Tapping again selects the first photo, which is the only one restore acts on below.
        tap(vault.recyclerView, 0);

        // tv_no closes the dialog and keeps the file. tv_yes then moves it into the public
        // Pictures folder with a .jpg suffix, ends selection mode and drops it from the adapter.
        vault.restoreButton.performClick();
        answer(R.id.tv_no);
        assertTrue(first.exists());
        vault.restoreButton.performClick();
        answer(R.id.tv_yes);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(pictures, first.getName() + ".jpg").isFile());
        assertFalse(first.exists());
        assertFalse(vault.selectionMode);
        assertEquals(1, vault.adapter.getItemCount());

        // The remaining photo is now item 0. Deleting it with tv_yes empties the vault folder and
        // the adapter and hides optionsLayout.
        File second = vault.adapter.items.get(0);
        longPress(vault, 0);
        vault.trashButton.performClick();
        answer(R.id.tv_yes);
        assertFalse(second.exists());
        assertEquals(0, hidden.list().length);
        assertEquals(0, vault.adapter.getItemCount());
        assertEquals(View.GONE, vault.optionsLayout.getVisibility());
    }

    @Test
    public void refusedPermissionShowsSnackbarWithSettingsOrRetry() {
        // With write access denied, the picker is expected to request it with code 1000 and, after
        // the denial, to start no scan thread.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // With no rationale flag set, the snackbar shows permission_force, and its action opens
        // this package's details page in system settings.
        picker.onRequestPermissionsResult(1000, request.requestedPermissions, denied);
        settle();
        assertEquals(null, picker.scanThread);
        TextView text = picker.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(picker.getString(R.string.permission_force), text.getText().toString());
        picker.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(picker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + picker.getPackageName(), settings.getDataString());

        // Once the rationale flag is set, the same denial shows permission_info instead. Its
        // action asks again, which records a request object other than the first.
        shadowOf(picker.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        picker.onRequestPermissionsResult(1000, request.requestedPermissions, denied);
        settle();
        text = picker.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(picker.getString(R.string.permission_info), text.getText().toString());
        picker.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(shadowOf(picker).getLastRequestedPermission() != request);
    }
}
