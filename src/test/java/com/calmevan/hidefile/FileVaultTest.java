/*
 * End-to-end Robolectric tests of the file vault. Each test writes real files under the storage
 * root, picks them in FileSelectedActivity, and presses Done. It then opens the intent that Done
 * starts as FileActivity and checks the bytes on disk. The helpers must run in order: write files,
 * open the picker and wait for its scan, lay out the list, click items, then idle the looper so
 * tasks and dialogs finish. The expected names show that a hidden file loses its extension
 * (doc.txt becomes doc) and a folder keeps its tree. Restore must bring back each file's exact
 * bytes and original path.
 */
package com.calmevan.hidefile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmevan.hidefile.activities.file.FileActivity;
import com.calmevan.hidefile.activities.file.FileSelectedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppPaths;
import unnamed.FileGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class FileVaultTest {
    /**
     * Two different contents, so a restore that swapped files between paths would fail the byte
     * comparisons.
     */
    private static final byte[] DOC = "plain text".getBytes();
    private static final byte[] INNER = "inner text".getBytes();
    private final File root = new File(AppPaths.ROOT_PATH);
    /**
     * The vault folder. pickerLeavesOutVaultFoldersAndMedia expects the picker's listing to skip
     * it.
     */
    private final File hidden = new File(AppPaths.FILES_PATH);

    @Before
    public void setUp() {
        TestHost.install();
        // Tasks run their background part at once; their results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * mkdirs first, so nested paths such as folder/a/inner.txt can be written in one call.
     */
    private static File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static void idle() {
        // Runs main-looper work due within one second, including delayed posts and AsyncTask
        // results.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the picker as the intent says and waits for its folder scan. */
    private static FileSelectedActivity picker(Intent intent) throws Exception {
        FileSelectedActivity picker = Robolectric.buildActivity(FileSelectedActivity.class, intent).setup().get();
        // Waits for the picker's scan thread. Only after that can idle deliver the list the thread
        // posted to the main looper.
        picker.worker.join();
        idle();
        return picker;
    }

    /** Lays the list out and answers the item showing the name. */
    private static View item(RecyclerView list, String name) {
        // A RecyclerView creates child views only after measure and layout. Without them
        // getChildCount is 0 and every lookup fails. The 1080 by 1920 size fits all the rows these
        // tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Matches the shown name, which in the vault has no extension ("doc", not "doc.txt").
            if (((TextView) child.findViewById(R.id.tv_file_name)).getText().toString().equals(name)) {
                return child;
            }
        }
        throw new AssertionError("no item " + name);
    }

    private static CheckBox check(RecyclerView list, String name) {
        // The checkbox selects a folder, because a tap on the folder's row opens it instead.
        return item(list, name).findViewById(R.id.cb_file_check);
    }

    private static Set<String> names(RecyclerView list) {
        Set<String> names = new HashSet<>();
        // Reads the adapter's items rather than its views, so rows that are off screen count too.
        for (File file : ((FileGridAdapter) list.getAdapter()).items) {
            names.add(file.getName());
        }
        return names;
    }

    /** Picks doc.txt and folder/ (holding inner.txt) under the storage root, hides them with Done, and opens the vault. */
    private FileActivity hide() throws Exception {
        write(new File(root, "doc.txt"), DOC);
        write(new File(root, "folder/inner.txt"), INNER);
        FileSelectedActivity picker = picker(null);
        // In the picker a tap on a file row checks it.
        item(picker.recyclerView, "doc.txt").performClick();
        check(picker.recyclerView, "folder").performClick();
        picker.findViewById(R.id.tv_done).performClick();
        // Lets the hiding task finish and the start of FileActivity be recorded.
        idle();
        // Takes the intent that Done started, so the vault opens exactly as the app opened it.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), next.getComponent().getClassName());
        FileActivity vault = Robolectric.buildActivity(FileActivity.class, next).setup().get();
        idle();
        return vault;
    }

    /** Selects every listed file in the vault and answers yes in the dialog the button opens. */
    private static void selectAllAndConfirm(FileActivity vault, int button) {
        // Enters select mode. Only then does a tap on a vault row toggle its check mark.
        vault.findViewById(R.id.tv_select).performClick();
        item(vault.fileList, "doc").performClick();
        check(vault.fileList, "folder").performClick();
        confirm(vault, button);
    }

    private static void confirm(FileActivity vault, int button) {
        vault.findViewById(button).performClick();
        // The dialog the button just opened. Its yes view runs the restore or the delete.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_yes).performClick();
        idle();
        // The dialog has to close whether or not the work succeeded.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doneEncryptsPickedFileAndFolderIntoTheVault() throws Exception {
        FileActivity vault = hide();
        File doc = new File(hidden, "doc");
        File inner = new File(hidden, "folder/inner");
        assertTrue(doc.isFile() && inner.isFile());
        // The stored bytes differ from the originals, so the files are not plain copies.
        assertFalse(Arrays.equals(DOC, Files.readAllBytes(doc.toPath())));
        assertFalse(Arrays.equals(INNER, Files.readAllBytes(inner.toPath())));
        // The originals are gone from the root, and the folder is removed as a whole.
        assertFalse(new File(root, "doc.txt").exists());
        assertFalse(new File(root, "folder").exists());
        assertEquals(new HashSet<>(Arrays.asList("doc", "folder")), names(vault.fileList));
    }

    @Test
    public void restoreBringsTheOriginalBytesBack() throws Exception {
        FileActivity vault = hide();
        selectAllAndConfirm(vault, R.id.iv_restore);
        assertArrayEquals(DOC, Files.readAllBytes(new File(root, "doc.txt").toPath()));
        assertArrayEquals(INNER, Files.readAllBytes(new File(root, "folder/inner.txt").toPath()));
        assertFalse(new File(hidden, "doc").exists());
        assertFalse(new File(hidden, "folder").exists());
        // After a restore the vault list is empty and the hidden copies are gone.
        assertTrue(names(vault.fileList).isEmpty());
    }

    @Test
    public void sameBaseNamesAndNestedFoldersKeepTheirOwnFiles() throws Exception {
        write(new File(root, "doc.txt"), DOC);
        write(new File(root, "doc.md"), INNER);
        write(new File(root, "folder/a/inner.txt"), DOC);
        write(new File(root, "folder/b/inner.txt"), INNER);
        FileSelectedActivity picker = picker(null);
        item(picker.recyclerView, "doc.txt").performClick();
        item(picker.recyclerView, "doc.md").performClick();
        check(picker.recyclerView, "folder").performClick();
        picker.findViewById(R.id.tv_done).performClick();
        idle();
        // Both subfolders survive inside the hidden copy, so files with the same name in different
        // subfolders do not collide.
        assertTrue(new File(hidden, "folder/a").isDirectory() && new File(hidden, "folder/b").isDirectory());
        FileActivity vault = Robolectric.buildActivity(FileActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        idle();
        // Two files named doc in the same folder: the second becomes "doc (1)" instead of
        // overwriting the first.
        assertEquals(new HashSet<>(Arrays.asList("doc", "doc (1)", "folder")), names(vault.fileList));
        vault.findViewById(R.id.tv_select).performClick();
        for (String name : Arrays.asList("doc", "doc (1)", "folder")) {
            check(vault.fileList, name).performClick();
        }
        confirm(vault, R.id.iv_restore);
        // Each original path gets its own bytes back, so the vault kept a separate record for each
        // suffixed entry.
        assertArrayEquals(DOC, Files.readAllBytes(new File(root, "doc.txt").toPath()));
        assertArrayEquals(INNER, Files.readAllBytes(new File(root, "doc.md").toPath()));
        assertArrayEquals(DOC, Files.readAllBytes(new File(root, "folder/a/inner.txt").toPath()));
        assertArrayEquals(INNER, Files.readAllBytes(new File(root, "folder/b/inner.txt").toPath()));
    }

    @Test
    public void restoreWithoutAStoredPathKeepsTheFileHidden() throws Exception {
        // Written straight into the vault without going through the picker, so the app has no
        // original path recorded for it.
        write(new File(hidden, "old"), DOC);
        FileActivity vault = Robolectric.buildActivity(FileActivity.class).setup().get();
        idle();
        // A long press enters select mode with only this file checked.
        item(vault.fileList, "old").performLongClick();
        confirm(vault, R.id.iv_restore);
        // The restore had no target path, so the file stays in the vault with the same bytes.
        assertArrayEquals(DOC, Files.readAllBytes(new File(hidden, "old").toPath()));
    }

    @Test
    public void deleteRemovesTheHiddenFiles() throws Exception {
        FileActivity vault = hide();
        selectAllAndConfirm(vault, R.id.iv_trash);
        assertFalse(new File(hidden, "doc").exists());
        assertFalse(new File(hidden, "folder").exists());
        // Deleting does not bring the original back.
        assertFalse(new File(root, "doc.txt").exists());
        assertTrue(names(vault.fileList).isEmpty());
    }

    @Test
    public void tapOnFolderOpensItWithoutCheckingIt() throws Exception {
        write(new File(root, "folder/inner.txt"), INNER);
        FileSelectedActivity picker = picker(null);
        // A tap on a folder row opens the folder instead of checking it.
        item(picker.recyclerView, "folder").performClick();
        assertTrue(picker.selectedFiles.isEmpty());
        // The inner picker comes from the started intent and lists only the folder's contents.
        FileSelectedActivity inside = picker(shadowOf(picker).getNextStartedActivity());
        assertEquals(new HashSet<>(Arrays.asList("inner.txt")), names(inside.recyclerView));
    }

    @Test
    public void searchFiltersTheList() throws Exception {
        write(new File(root, "notes.txt"), DOC);
        write(new File(root, "report.pdf"), DOC);
        FileSelectedActivity picker = picker(null);
        // setText runs the TextWatcher at once, so the filter shows without idling.
        picker.searchText.setText("rep");
        assertEquals(new HashSet<>(Arrays.asList("report.pdf")), names(picker.recyclerView));
        // Closing the search brings back every file.
        picker.findViewById(R.id.iv_close_text_search).performClick();
        assertEquals(new HashSet<>(Arrays.asList("notes.txt", "report.pdf")), names(picker.recyclerView));
    }

    @Test
    public void gridListToggleKeepsCheckedFilesChecked() throws Exception {
        write(new File(root, "a.txt"), DOC);
        write(new File(root, "b.txt"), DOC);
        FileSelectedActivity picker = picker(null);
        item(picker.recyclerView, "a.txt").performClick();
        // The toggle swaps the layout manager. The check marks must still come from the selection,
        // not from the old views.
        picker.gridButton.performClick();
        assertFalse(picker.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(check(picker.recyclerView, "a.txt").isChecked());
        assertFalse(check(picker.recyclerView, "b.txt").isChecked());
        picker.gridButton.performClick();
        assertTrue(picker.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(check(picker.recyclerView, "a.txt").isChecked());
        // Exactly one entry: toggling the layout twice did not add a duplicate to the selection.
        assertEquals(Arrays.asList(new File(root, "a.txt")), picker.selectedFiles);
    }

    @Test
    public void pickerLongPressChecksAFileThatDoneHides() throws Exception {
        write(new File(root, "notes.md"), DOC);
        FileSelectedActivity picker = picker(null);
        // In the picker a long press checks the file, and Done then hides it like a tapped file.
        item(picker.recyclerView, "notes.md").performLongClick();
        assertTrue(check(picker.recyclerView, "notes.md").isChecked());
        picker.findViewById(R.id.tv_done).performClick();
        idle();
        assertTrue(new File(hidden, "notes").isFile());
        assertFalse(new File(root, "notes.md").exists());
    }

    @Test
    public void pickerLeavesOutVaultFoldersAndMedia() throws Exception {
        write(new File(hidden, "old"), DOC);
        write(new File(root, "photo.jpg"), DOC);
        write(new File(root, "doc.txt"), DOC);
        // Only doc.txt is listed: the vault folder and the .jpg file are left out.
        assertEquals(new HashSet<>(Arrays.asList("doc.txt")), names(picker(null).recyclerView));
    }

    @Test
    public void longPressSelectsOnlyThatFileForDelete() throws Exception {
        FileActivity vault = hide();
        // The long press checks only doc, so delete must leave folder and its inner file alone.
        item(vault.fileList, "doc").performLongClick();
        vault.findViewById(R.id.iv_trash).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_yes).performClick();
        idle();
        assertFalse(new File(hidden, "doc").exists());
        assertTrue(new File(hidden, "folder/inner").exists());
        assertEquals(new HashSet<>(Arrays.asList("folder")), names(vault.fileList));
    }

    @Test
    public void cancelInVaultDropsCheckMarks() throws Exception {
        FileActivity vault = hide();
        vault.findViewById(R.id.tv_select).performClick();
        item(vault.fileList, "doc").performClick();
        // Cancel clears selectedFiles and hides the check marks.
        vault.findViewById(R.id.tv_cancel).performClick();
        assertTrue(vault.selectedFiles.isEmpty());
        assertEquals(View.GONE, check(vault.fileList, "doc").getVisibility());
        vault.findViewById(R.id.tv_select).performClick();
        // When select mode opens again, doc starts unchecked, so the old selection did not come
        // back.
        assertFalse(check(vault.fileList, "doc").isChecked());
    }
}
