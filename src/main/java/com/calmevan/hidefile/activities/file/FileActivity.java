/*
 * Shows the entries of the hidden-files folder in a three-column grid and lets the user select
 * them to delete, restore or share. loadFiles lists rootDir, skips names containing ".jpg" or
 * ".mp4", reverses the order and hands the list to the adapter after a short delay; it runs from
 * both onCreate and onResume. Selection state lives in selectionMode and selectedFiles and is
 * changed by the Select/Cancel texts and the adapter callbacks. RestoreFilesTask decrypts each
 * selected file back to the path stored in shared preferences, removes the now-empty folders and
 * then refreshes the grid. The fields files, selectedFiles and directories are shared between the
 * activity's callbacks and that task.
 */
package com.calmevan.hidefile.activities.file;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.calmevan.hidefile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppPaths;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.FileAdListener;
import unnamed.FileGridAdapter;
import unnamed.FileItemEvents;
import unnamed.RestoreCancelListener;
import unnamed.RestoreConfirmListener;

public class FileActivity extends BaseActivity implements View.OnClickListener, FileItemEvents.Callback {

    /**
     * Loading overlay; it is shown in onCreate and hidden by the delayed post in loadFiles, by
     * onPostExecute, or at once when the folder cannot be listed.
     */
    public RelativeLayout processBar;
    public RecyclerView fileList;
    public ImageView emptyImage;
    public ImageView addButton;
    public ImageView backButton;
    public ImageView maskImage;

    public ImageView trashButton;
    public ImageView restoreButton;
    public ImageView shareButton;
    public TextView selectText;
    public TextView cancelText;
    public LinearLayout optionsLayout;

    public AppPreferences settings;
    public AdView adView;

    public LinearLayout bannerContainer;
    public LinearLayout admobLayout;
    public ProgressBar progressBar;

    public FileGridAdapter adapter;
    /**
     * The list bound to the adapter; loadFiles refills it, and RestoreFilesTask removes restored
     * entries from it before onPostExecute rebinds it.
     */
    public List<File> files = new ArrayList<>();
    /**
     * Files currently checked; filled by onItemChecked and onItemLongClick, cleared on Cancel and
     * read by RestoreFilesTask.
     */
    public List<File> selectedFiles = new ArrayList<>();

    public boolean selectionMode = false;
    public File rootDir = new File(AppPaths.FILES_PATH);
    /**
     * Cancelled in onDestroy when it is non-null, so a running restore is interrupted when the
     * screen goes away.
     */
    public RestoreFilesTask restoreTask;
    /**
     * Folder paths in the order they were found, with each parent before its subfolders; the
     * restore task relies on that order to delete the deepest folders first.
     */
    public List<String> directories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        // Installs a VM policy built with no checks enabled, which replaces any VM-policy
        // detections previously set for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        settings = new AppPreferences(FileActivity.this);
        bannerContainer = findViewById(R.id.banner_container);
        admobLayout = findViewById(R.id.layoutAdmob);
        progressBar = findViewById(R.id.pb);
        // The banner's placement id is read from the app preferences under a fixed key, and the
        // banner is added to its container before loading.
        adView = new AdView(this, settings.sharedPreferences.getString("banner_file_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();

        adView.setAdListener(new FileAdListener(FileActivity.this));
        fileList = findViewById(R.id.rv_list);
        emptyImage = findViewById(R.id.iv_background_empty);
        addButton = findViewById(R.id.iv_add);
        backButton = findViewById(R.id.iv_back);
        maskImage = findViewById(R.id.iv_background_mask);
        trashButton = findViewById(R.id.iv_trash);
        restoreButton = findViewById(R.id.iv_restore);
        shareButton = findViewById(R.id.iv_share);
        selectText = findViewById(R.id.tv_select);
        cancelText = findViewById(R.id.tv_cancel);
        optionsLayout = findViewById(R.id.background_options);
        adapter = new FileGridAdapter(false);
        // Routes the adapter's check, click and long-press events to the callback methods below.
        adapter.callback = this;
        adapter.setSelectionMode(false);
        fileList.setAdapter(adapter);
        // Three columns, scrolling vertically.
        fileList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        fileList.setHasFixedSize(true);


        processBar = findViewById(R.id.process_bar);
        // The overlay stays up until loadFiles finishes; that can be up to about 500 ms later.
        processBar.setVisibility(View.VISIBLE);

        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        trashButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        selectText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        loadFiles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (restoreTask != null) {
            restoreTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    /**
     * Also called from onResume, so returning from FileSelectedActivity shows newly hidden
     * entries. If listFiles returns null (the folder is missing or can't be read), it hides Select
     * and the overlay and leaves the current list and adapter untouched.
     */
    public final void loadFiles() {

        List<File> allFiles = new ArrayList<>();
        File[] dir = rootDir.listFiles();

        if (dir == null) {
            selectText.setVisibility(View.GONE);
            processBar.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < dir.length; i++) {
            File file = new File(rootDir, dir[i].getName());
            // The test is "contains", not "ends with", so "a.jpg.bak" is skipped too; folders and
            // all other names are kept.
            if (!dir[i].getName().contains(".jpg") && !dir[i].getName().contains(".mp4")) {
                allFiles.add(file);
            }
        }
        // With no entries, the grid and empty-image visibility are left as they were.
        if (allFiles.size() != 0) {
            fileList.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);

            if (selectionMode) {
                cancelText.setVisibility(View.VISIBLE);
                selectText.setVisibility(View.GONE);
            } else {
                cancelText.setVisibility(View.GONE);
                selectText.setVisibility(View.VISIBLE);
            }
        }

        if (files == null) {
            files = new ArrayList<>();
        }
        files.clear();
        files.addAll(allFiles);
        // Newest entries first; reversed here, on each fresh listing, so a second load does not
        // undo the first.
        Collections.reverse(files);

        // Show the entries after a short delay
        final Handler handler = new Handler();
        // The runnable binds the shared files list and hides the overlay; removeCallbacks only
        // clears this same runnable from the handler's queue.
        handler.postDelayed(new Runnable() {
            public void run() {
                adapter.setItems(files);
                processBar.setVisibility(View.GONE);

                handler.removeCallbacks(this);
            }
        }, 500);
    }

    /**
     * Depth-first walk that returns only non-folder files. Each subfolder's path is appended to
     * the directories field before its contents are listed. Example: called on A, which holds
     * B/c.txt and d.txt, it adds A/B to directories and returns c.txt and d.txt. The local list
     * shadows the files field.
     */
    public final List<File> listFilesRecursive(File file) {
        List<File> files = new ArrayList<>();
        for (File f : file.listFiles()) {
            if (f.isDirectory()) {
                directories.add(f.getPath());
                files.addAll(listFilesRecursive(f));
            } else {
                files.add(f);
            }
        }
        return files;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Opens the picker for files to hide; onResume reloads this grid on return.
                startActivity(new Intent(this, FileSelectedActivity.class));
                break;
            case R.id.iv_trash:

                LayoutInflater deleteInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View deleteView = deleteInflater.inflate(R.layout.layout_custom_delete_dec_file, null);
                TextView tv_yes = deleteView.findViewById(R.id.tv_yes);
                TextView tv_no = deleteView.findViewById(R.id.tv_no);

                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
                deleteBuilder.setView(deleteView);
                final AlertDialog deleteDialog = deleteBuilder.create();
                // The dialog window gets a transparent background so only the custom layout is
                // drawn; getWindow is used after create and before show.
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                deleteDialog.show();

                // Both listeners receive this activity and the dialog, so they can act on its
                // selection and dismiss the dialog.
                tv_yes.setOnClickListener(new DeleteConfirmListener(FileActivity.this, deleteDialog));
                tv_no.setOnClickListener(new DeleteCancelListener(FileActivity.this, deleteDialog));
                break;
            case R.id.iv_restore:

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.layout_custom_restore_file, null);
                TextView tv_restore_yes = dialogView.findViewById(R.id.tv_yes);
                TextView tv_restore_no = dialogView.findViewById(R.id.tv_no);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setView(dialogView);
                final AlertDialog restoreDialog = alertDialogBuilder.create();
                restoreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                restoreDialog.show();

                // Same dialog pattern as delete, with a restore layout and restore listeners.
                tv_restore_yes.setOnClickListener(new RestoreConfirmListener(FileActivity.this, restoreDialog));
                tv_restore_no.setOnClickListener(new RestoreCancelListener(FileActivity.this, restoreDialog));
                break;

            case R.id.iv_back:
                finish();
                break;
            // Enters selection mode with the three actions unclickable and the mask shown until
            // the first item is checked.
            case R.id.tv_select:
                adapter.setSelectionMode(true);
                selectionMode = true;
                cancelText.setVisibility(View.VISIBLE);
                selectText.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.VISIBLE);
                trashButton.setClickable(false);
                restoreButton.setClickable(false);
                shareButton.setClickable(false);
                maskImage.setVisibility(View.VISIBLE);
                break;
            // Builds a fresh adapter instead of only switching the mode, so any check marks kept
            // by the old adapter are dropped; it is then rebound to the same files list.
            case R.id.tv_cancel:
                selectionMode = false;

                adapter.setSelectionMode(false);
                cancelText.setVisibility(View.GONE);
                selectText.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.GONE);
                maskImage.setVisibility(View.GONE);
                selectedFiles.clear();
                adapter = new FileGridAdapter(false);
                adapter.callback = this;
                adapter.setSelectionMode(false);
                fileList.setAdapter(adapter);
                adapter.setItems(files);
                break;
        }
    }

    public void onFilesChanged() {
    }

    @Override
    public void onItemChecked(Object o, boolean isChecked) {
        File file = (File) o;
        if (selectionMode) {
            if (isChecked) {
                selectedFiles.add(file);
            } else {
                // Removes the first entry equal to this file, by File path equality.
                selectedFiles.remove(file);
            }

            if (selectedFiles.size() == 0) {
                maskImage.setVisibility(View.VISIBLE);
                trashButton.setClickable(false);
                restoreButton.setClickable(false);
                shareButton.setClickable(false);
            } else {
                trashButton.setClickable(true);
                restoreButton.setClickable(true);
                shareButton.setClickable(true);
                maskImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(Object object, boolean isChecked) {
        onFilesChanged();
    }

    @Override
    public void onItemLongClick(Object o) {
        File file = (File) o;
        selectionMode = true;
        selectedFiles.add(file);

        selectText.setVisibility(View.GONE);
        cancelText.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);
        trashButton.setClickable(true);
        restoreButton.setClickable(true);
        shareButton.setClickable(true);
        maskImage.setVisibility(View.GONE);
    }

    /**
     * doInBackground runs off the main thread and changes files, selectedFiles' targets and
     * directories; onPostExecute runs on the main thread and updates the views.
     */
    public final class RestoreFilesTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... voids) {
            // With nothing selected, no files are touched and only the UI refresh in onPostExecute
            // happens.
            if (selectedFiles.size() != 0) {
                List<File> allFiles = new ArrayList<>();
                boolean success = true;
                for (File file : selectedFiles) {
                    // Removed from the grid's list before any decryption, so an entry disappears
                    // even if its restore fails.
                    files.remove(file);
                    // A selected folder is expanded to every file beneath it, and its own path is
                    // recorded for removal afterwards.
                    if (file.isDirectory()) {
                        directories.add(file.getPath());
                        allFiles.addAll(listFilesRecursive(file));
                    } else {
                        allFiles.add(file);
                    }
                }
                for (File file : allFiles) {
                    // The original location is stored under the hidden file's name and split at
                    // the last slash. For example, "/a/b/c.png" gives the folder "/a/b" and the
                    // name "c.png".
                    // A file with no stored path fails here and stays hidden.
                    String resultPath = getSharedPreferences("my_shared_preferences", MODE_PRIVATE).getString(file.getName(), "");
                    try {
                        String orgPath = resultPath.substring(0, resultPath.lastIndexOf("/"));
                        String orgFullName = resultPath.substring(resultPath.lastIndexOf("/") + 1);
                        // The hidden file's path, the original folder and the original name are
                        // passed to the shared decrypt routine.
                        FileSelectedActivity.decryptFile(file.getPath(), orgPath, orgFullName);
                        // The name is free again for the next file hidden under it
                        getSharedPreferences("my_shared_preferences", MODE_PRIVATE).edit().remove(file.getName()).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A single failure skips the folder cleanup below for the whole batch.
                        success = false;
                    }
                }
                // Remove the emptied directories, deepest first
                if (directories.size() != 0 && success) {
                    // Reversing puts subfolders before their parents, e.g. [A, A/B] becomes [A/B,
                    // A]. File.delete removes only empty folders, so a folder that still holds an
                    // unrestored file stays.
                    Collections.reverse(directories);
                    for (String d : directories) {
                        File dir = new File(d);
                        if (dir.exists()) {
                            dir.delete();
                        }
                    }
                }
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            // Rebinds the reduced list; the empty image, hidden Cancel and options bar and the
            // visible add button are shown only when no entries remain.
            processBar.setVisibility(View.GONE);
            adapter.setItems(files);
            if (files.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
