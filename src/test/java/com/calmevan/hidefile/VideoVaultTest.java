/*
 * Drives the video picker, preview, vault and player screens under Robolectric, checking files on
 * disk and MediaStore rows after each action. setUp resets storage through TestHost and creates
 * the hidden videos folder. write stores each file's own name as its content, so read can tell
 * which source ended up at each hidden path. item measures and lays out a RecyclerView at 1080 by
 * 1920 so its view holders exist before a click. Picker tests wait for loaderThread and hideTask,
 * and vault tests idle the main looper for 100 ms after setup.
 */
package com.calmevan.hidefile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevan.hidefile.activities.video.VideoActivity;
import com.calmevan.hidefile.activities.video.VideoPlay2Activity;
import com.calmevan.hidefile.activities.video.VideoPlayActivity;
import com.calmevan.hidefile.activities.video.VideoSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import unnamed.AppPaths;
import unnamed.ExoPlayerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {
    /**
     * Folder hidden videos land in. Their names drop the last extension, so a.mp4 becomes a.
     */
    private final File hidden = new File(AppPaths.VIDEOS_PATH);

    @Before
    public void setUp() {
        TestHost.install();
        // Created here because some tests write into it before any screen runs.
        hidden.mkdirs();
    }

    @Test
    public void pickerHidesCheckedVideosAndVaultListsThem() throws Exception {
        File dcim = new File(AppPaths.ROOT_PATH, "DCIM");
        // "clip" has no extension and is hidden under its whole name.
        for (String name : new String[] {"a.mp4", "b.mp4", "clip"}) {
            // Each source is written with its own name as content and registered as a video row
            // for the picker to load.
            TestHost.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, write(new File(dcim, name)));
        }
        VideoSelectActivity picker = openPicker();
        // Ticking iv_check on all three rows selects them for Done. hideTask.get() blocks until
        // the hide ends, and the idle then runs its posted result.
        for (int i = 0; i < 3; i++) {
            item(picker.recyclerView, i).findViewById(R.id.iv_check).performClick();
        }
        picker.findViewById(R.id.tv_done).performClick();
        picker.hideTask.get();
        ShadowLooper.idleMainLooper();

        // The contents show that each hidden file came from its own source; the DCIM files and
        // every video row are gone.
        assertEquals("a.mp4", read(new File(hidden, "a")));
        assertEquals("b.mp4", read(new File(hidden, "b")));
        assertEquals("clip", read(new File(hidden, "clip")));
        assertFalse(new File(dcim, "a.mp4").exists());
        assertFalse(new File(dcim, "b.mp4").exists());
        assertFalse(new File(dcim, "clip").exists());
        assertEquals(0, videoRows());
        assertTrue(picker.isFinishing());
        // The vault built from the picker's intent lists all three videos.
        Intent next = started(picker, VideoActivity.class);
        VideoActivity vault = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        shadowOf(vault.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, vault.adapter.getItemCount());
    }

    @Test
    public void previewDoneCopiesPickedVideoIntoHiddenFolder() throws Exception {
        // Only the last extension is dropped, so trip.x.mp4 is hidden as trip.x.
        File source = write(new File(AppPaths.ROOT_PATH, "DCIM/trip.x.mp4"));
        TestHost.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, source);
        VideoSelectActivity picker = openPicker();
        // Tapping the row body, not its check box, opens the preview player on the source path.
        item(picker.recyclerView, 0).performClick();

        Intent intent = started(picker, VideoPlayActivity.class);
        VideoPlayActivity preview = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(source.getPath(), preview.playerView.player.internalPlayer.mediaSource.uri.getPath());
        // Done writes the video into the hidden folder and finishes the preview.
        preview.findViewById(R.id.tv_done).performClick();

        assertEquals("trip.x.mp4", read(new File(hidden, "trip.x")));
        assertTrue(preview.isFinishing());

        // The same video again goes beside the first copy; a name with no dot is kept whole.
        Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get().findViewById(R.id.tv_done).performClick();
        assertEquals("trip.x.mp4", read(new File(hidden, "trip.x (1)")));
        // With video_name set to "trip", that extra supplies the hidden name.
        ActivityController<VideoPlayActivity> plain = Robolectric.buildActivity(VideoPlayActivity.class, intent.putExtra("video_name", "trip")).setup();
        plain.get().findViewById(R.id.tv_done).performClick();
        assertEquals("trip.x.mp4", read(new File(hidden, "trip")));
        // Pausing, stopping and destroying the preview releases the player, which shows here as a
        // null media source.
        plain.pause().stop().destroy();
        assertEquals(null, plain.get().player.internalPlayer.mediaSource);
    }

    @Test
    public void vaultTapPlaysTemporaryMp4CopyRemovedOnClose() throws Exception {
        File clip = write(new File(hidden, "clip"));
        // A leftover copy is not listed.
        write(new File(hidden, "old.mp4"));
        VideoActivity vault = openVault();
        // Only clip is listed, so the .mp4 file in the folder is skipped.
        assertEquals(1, vault.adapter.getItemCount());
        item(vault.recyclerView, 0).performClick();

        // The vault plays a copy named clip.mp4 beside the hidden file, with playWhenReady set.
        // Closing the player clears that flag, deletes the copy and keeps clip.
        Intent intent = started(vault, VideoPlay2Activity.class);
        ActivityController<VideoPlay2Activity> controller = Robolectric.buildActivity(VideoPlay2Activity.class, intent).setup();
        File copy = new File(hidden, "clip.mp4");
        assertEquals("clip", read(copy));
        ExoPlayerImpl.Internal player = controller.get().playerView.player.internalPlayer;
        assertEquals(copy.getPath(), player.mediaSource.uri.getPath());
        assertTrue(player.playWhenReady);
        controller.pause().stop().destroy();
        assertFalse(player.playWhenReady);
        assertFalse(copy.exists());
        assertTrue(clip.exists());
    }

    @Test
    public void restoreMovesSelectedVideoToMoviesAndLeavesSelectMode() throws Exception {
        VideoActivity vault = vaultWithOneSelected();
        File picked = vault.selectedFiles.get(0);
        // Yes on restore moves the file into the public Movies folder with an .mp4 suffix, keeping
        // its content.
        vault.findViewById(R.id.iv_restore).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_yes).performClick();

        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        assertEquals(picked.getName(), read(new File(movies, picked.getName() + ".mp4")));
        assertFalse(picked.exists());
        assertLeftSelectMode(vault, dialog);
    }

    @Test
    public void deleteRemovesSelectedVideoOnlyAfterYes() throws Exception {
        VideoActivity vault = vaultWithOneSelected();
        File picked = vault.selectedFiles.get(0);
        vault.findViewById(R.id.iv_trash).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No closes the dialog and keeps the file; only the second trash click, answered Yes,
        // deletes it.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(picked.exists());

        vault.findViewById(R.id.iv_trash).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(picked.exists());
        assertLeftSelectMode(vault, dialog);
    }

    @Test
    public void selectModeShowsTappedMarksAndRecordsBoxTaps() throws Exception {
        VideoActivity vault = vaultWithOneSelected();
        File picked = vault.selectedFiles.get(0);
        // Idling rebinds the rows, so the selected row's check box is shown and checked.
        ShadowLooper.idleMainLooper();
        CheckBox box = item(vault.recyclerView, 0).findViewById(R.id.cb_file_check);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.isChecked());
        // Clicking the box removes the file from selectedFiles, and clicking the rebound row's box
        // again adds it back.
        box.performClick();
        assertTrue(vault.selectedFiles.isEmpty());
        item(vault.recyclerView, 0).findViewById(R.id.cb_file_check).performClick();
        assertEquals(Arrays.asList(picked), vault.selectedFiles);
    }

    private VideoActivity vaultWithOneSelected() throws Exception {
        // Two vault files, select mode turned on through tv_select, and row 0 tapped, so
        // selectedFiles holds exactly one file.
        write(new File(hidden, "x"));
        write(new File(hidden, "y"));
        VideoActivity vault = openVault();
        vault.findViewById(R.id.tv_select).performClick();
        item(vault.recyclerView, 0).performClick();
        assertEquals(1, vault.selectedFiles.size());
        return vault;
    }

    private static void assertLeftSelectMode(VideoActivity vault, AlertDialog dialog) {
        assertFalse(dialog.isShowing());
        assertFalse(vault.selectMode);
        // Leaving select mode shows selectText again. One of the two files remains, so the adapter
        // holds one item.
        assertEquals(View.VISIBLE, vault.selectText.getVisibility());
        assertEquals(1, vault.adapter.getItemCount());
    }

    private VideoSelectActivity openPicker() throws Exception {
        VideoSelectActivity picker = Robolectric.buildActivity(VideoSelectActivity.class).setup().get();
        // loaderThread reads the gallery in the background; joining it and idling the looper let
        // its result reach the list before rows are clicked.
        picker.loaderThread.join();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    private VideoActivity openVault() {
        VideoActivity vault = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The 100 ms idle runs tasks the vault posted during setup before its adapter is read.
        shadowOf(vault.getMainLooper()).idleFor(Duration.ofMillis(100));
        return vault;
    }

    /** Answers the intent the activity started last, checking the screen it opens. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the grid out and answers its item view at position. */
    private static View item(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView has no bound holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Writes the file's own name into it. */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A file's content is its own name, as in "a.mp4", so a hidden copy can be traced back to
        // its source.
        Files.write(file.toPath(), file.getName().getBytes());
        return file;
    }

    private static String read(File file) throws Exception {
        // Decodes with the platform default charset, matching getBytes in write.
        return new String(Files.readAllBytes(file.toPath()));
    }

    private static int videoRows() {
        // Counts every row of the external video table and closes the cursor before returning.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
