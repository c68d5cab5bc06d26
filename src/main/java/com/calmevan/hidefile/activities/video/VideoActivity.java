/*
 * Shows the files stored in AppPaths.VIDEOS_PATH as a three-column grid, and lets the user play
 * them or select them and act on them. onCreate lists the folder once into allFiles, then posts a
 * ListRefreshRunnable to run 100 ms later. The adapter reports taps back through the
 * FileItemEvents.Callback methods. The selectMode field decides whether a tap opens
 * VideoPlay2Activity or toggles the file in selectedFiles. The tv_select, long-press and tv_cancel
 * paths switch that field and the toolbar views together, and the restore and trash buttons open
 * dialogs whose yes and no listeners receive this activity and the dialog.
 */
package com.calmevan.hidefile.activities.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import java.util.List;
import java.util.Objects;

import unnamed.AdViewListener;
import unnamed.AppPaths;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.FileGridAdapter;
import unnamed.FileItemEvents;
import unnamed.ItemDeleteNoListener;
import unnamed.ItemDeleteYesListener;
import unnamed.ItemRestoreNoListener;
import unnamed.ItemRestoreYesListener;
import unnamed.ListRefreshRunnable;

/**
 * Grid screen for the files kept in AppPaths.VIDEOS_PATH. It has a normal mode, where tapping an
 * item plays it, and a select mode, where tapping toggles the item in selectedFiles and the
 * restore, trash and share buttons act on that list.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener, FileItemEvents.Callback {

    public AppPreferences prefs;
    public LinearLayout bannerContainer, admobContainer;
    public AdView adView;

    public RelativeLayout processBar;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public FileGridAdapter adapter;
    public ImageView backButton, restoreButton, trashButton, shareButton, emptyView, maskView;
    public ImageView addButton;
    public TextView selectText, cancelText;
    public LinearLayout optionsLayout;

    /**
     * True while the screen is in select mode. It is set by tv_select and by a long press, cleared
     * by tv_cancel, and read by onItemClick to choose between toggling a file and playing it.
     */
    public boolean selectMode = false;
    /**
     * The grid entries are rebuilt as children of this folder, and those same path strings are
     * what VideoPlay2Activity receives.
     */
    public File folder = new File(AppPaths.VIDEOS_PATH);
    /**
     * Files checked in select mode; in the onItemClick path the action buttons are enabled only
     * while it holds at least one entry. Removal matches by path, since File.equals compares
     * paths.
     */
    public List<File> selectedFiles = new ArrayList<>();
    /**
     * Snapshot of the folder taken in onCreate; tv_cancel refills the grid from this list.
     */
    public ArrayList<File> allFiles = new ArrayList<>();

    @Override
    public void onItemClick(Object item, boolean isSelected) {
        File file = (File) item;
        // In select mode the adapter's isSelected flag tells whether this tap checked or unchecked
        // the file.
        if (selectMode) {
            if (isSelected) {
                selectedFiles.add(file);
            } else {
                selectedFiles.remove(file);
            }
            // Dropping to an empty selection disables the action buttons and shows the mask, and
            // any non-empty selection does the reverse; for example, checking two files and then
            // unchecking one keeps the buttons enabled.
            if (selectedFiles.size() == 0) {
                restoreButton.setClickable(false);
                trashButton.setClickable(false);
                shareButton.setClickable(false);
                maskView.setVisibility(View.VISIBLE);
            } else {
                restoreButton.setClickable(true);
                trashButton.setClickable(true);
                shareButton.setClickable(true);
                maskView.setVisibility(View.GONE);
            }
        } else {
            // Outside select mode the file's full path and name are sent as extras, and
            // VideoPlay2Activity reads video_path to find the file.
            String path = file.getPath();
            String name = file.getName();
            Intent intent = new Intent(this, VideoPlay2Activity.class);
            intent.putExtra("video_path", path);
            intent.putExtra("video_name", name);
            startActivity(intent);
        }
    }

    @Override
    public void onItemChecked(Object item, boolean isSelected) {
        onSelectionChanged();
    }

    public void onSelectionChanged() {

    }

    @Override
    public void onItemLongClick(Object item) {
        // A long press enters select mode with the pressed file already chosen, so the action
        // buttons are enabled at once, unlike the tv_select path, which starts with nothing
        // chosen.
        File file = (File) item;
        selectMode = true;
        selectedFiles.add(file);
        selectText.setVisibility(View.GONE);
        cancelText.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);
        restoreButton.setClickable(true);
        trashButton.setClickable(true);
        shareButton.setClickable(true);
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(this, VideoSelectActivity.class));
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_restore:
                // The restore dialog is inflated from a custom layout, and its window background
                // is made transparent so only the layout's own drawing shows. The yes and no
                // listeners are attached after show and get both this activity and the dialog.
                final LayoutInflater restoreInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View restoreView = restoreInflater.inflate(R.layout.layout_custom_restore_image, null);
                final TextView yesRestore = restoreView.findViewById(R.id.tv_yes);
                final TextView noRestore = restoreView.findViewById(R.id.tv_no);
                final AlertDialog.Builder restoreBuilder = new AlertDialog.Builder(this);
                restoreBuilder.setView(restoreView);
                final AlertDialog restoreDialog = restoreBuilder.create();
                Objects.requireNonNull(restoreDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                restoreDialog.show();
                yesRestore.setOnClickListener(
                        new ItemRestoreYesListener(this, restoreDialog));
                noRestore.setOnClickListener(
                        new ItemRestoreNoListener(this, restoreDialog));
                break;

            // Same dialog pattern as restore, using the delete layout and the delete listeners.
            case R.id.iv_trash:
                final LayoutInflater deleteInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View deleteView = deleteInflater.inflate(R.layout.layout_custom_delete_dec_video, null);
                final TextView yesDelete = deleteView.findViewById(R.id.tv_yes);
                final TextView noDelete = deleteView.findViewById(R.id.tv_no);
                final AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this);
                deleteBuilder.setView(deleteView);
                final AlertDialog deleteDialog = deleteBuilder.create();
                Objects.requireNonNull(deleteDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                deleteDialog.show();
                yesDelete.setOnClickListener(
                        new ItemDeleteYesListener(this, deleteDialog));
                noDelete.setOnClickListener(
                        new ItemDeleteNoListener(this, deleteDialog));
                break;

            // Leaving select mode clears the selection and swaps in a new FileGridAdapter filled
            // from allFiles, so the grid is rebuilt from the stored list instead of reusing the
            // old adapter.
            case R.id.tv_cancel:
                selectMode = false;
                cancelText.setVisibility(View.GONE);
                selectText.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                selectedFiles.clear();
                Objects.requireNonNull(adapter);
                adapter.selectMode = false;
                adapter = new FileGridAdapter();
                // The callback has to be set on the new adapter, or taps would no longer reach
                // this activity.
                adapter.callback = this;
                recyclerView.setAdapter(adapter);
                adapter.setItems(allFiles);
                break;

            case R.id.tv_select:
                // Entering select mode through the text starts with an empty selection, so the
                // action buttons stay disabled and masked until onItemClick adds a file.
                selectMode = true;
                Objects.requireNonNull(adapter);
                adapter.selectMode = true;
                cancelText.setVisibility(View.VISIBLE);
                selectText.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.VISIBLE);
                restoreButton.setClickable(false);
                trashButton.setClickable(false);
                shareButton.setClickable(false);
                maskView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // Building a VmPolicy with no detections set and installing it replaces any VM policy in
        // force with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        prefs = new AppPreferences(this);

        bannerContainer = findViewById(R.id.banner_container);
        admobContainer = findViewById(R.id.layoutAdmob);
        progressBar = findViewById(R.id.pb);

        // load banner from facebook
        adView = new AdView(this, prefs.sharedPreferences.getString("banner_video_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdViewListener(this));

        recyclerView = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.iv_background_empty);
        addButton = findViewById(R.id.iv_add);
        backButton = findViewById(R.id.iv_back);
        maskView = findViewById(R.id.iv_background_mask);

        trashButton = findViewById(R.id.iv_trash);
        restoreButton = findViewById(R.id.iv_restore);
        shareButton = findViewById(R.id.iv_share);

        selectText = findViewById(R.id.tv_select);
        cancelText = findViewById(R.id.tv_cancel);
        optionsLayout = findViewById(R.id.background_options);

        // The adapter is wired to this activity as its callback before any items are set, and the
        // grid lays out three columns scrolling vertically.
        adapter = new FileGridAdapter();
        adapter.callback = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        processBar = findViewById(R.id.process_bar);
        // The progress bar is shown while the folder is read; the early return below hides it
        // again when the folder cannot be listed.
        processBar.setVisibility(View.VISIBLE);

        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        trashButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        selectText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // list the files in the hidden folder, skipping .mp4 files
        File[] files = folder.listFiles();

        ArrayList<File> videos = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read. The method then
        // returns before the grid, the empty view or the refresh runnable are touched.
        if (files == null) {
            processBar.setVisibility(View.GONE);
            return;
        } else {
            for (int i = 0; i < files.length; i++) {
                // Each path is rebuilt as folder plus name, which gives the same location as
                // files[i].
                File file = new File(folder, files[i].getName());

                // A name containing .mp4 anywhere is skipped, not only at its end.
                // VideoPlay2Activity writes its temporary copies beside the hidden file as the
                // path plus .mp4, so those copies stay out of the grid.
                if (!files[i].getName().contains(".mp4")) {
                    videos.add(file);
                }
            }
        }

        // Only a non-empty list turns on the grid and the select text and hides the empty view.
        if (videos.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            selectText.setVisibility(View.VISIBLE);
        }

        if (allFiles == null) {
            allFiles = new ArrayList<>();
        }

        // allFiles is cleared before refilling so that it holds exactly this scan.
        allFiles.clear();
        allFiles.addAll(videos);
        // The Handler is created on the main thread here, so the ListRefreshRunnable, given this
        // activity and the handler, runs on that thread about 100 ms after onCreate.
        final Handler handler = new Handler();
        handler.postDelayed(new ListRefreshRunnable(this, handler), 100);
    }
}
