/*
 * Shows the files hidden under AppPaths.PHOTOS_PATH in a three-column grid and acts on a chosen
 * subset of them. onCreate lists the directory into imageFiles and registers this activity as the
 * click listener for seven views. Taps come back from PhotoAdapter through the FileItemEvents
 * callbacks. Outside selection mode, a tap opens PhotoPlayActivity with the file's path. tv_select
 * or a long press enters selection mode, where taps add files to or remove them from
 * selectedFiles. Share copies those files for the duration of the share, restore and trash open
 * confirmation dialogs whose listeners receive this activity, and tv_cancel leaves the mode and
 * rebuilds the adapter.
 */
package com.calmevan.hidefile.activities.photo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPaths;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BannerAdListener;
import unnamed.DelayedReloadRunnable;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.FileCopier;
import unnamed.FileItemEvents;
import unnamed.PhotoAdapter;
import unnamed.RestoreCancelListener;
import unnamed.RestoreConfirmListener;

/**
 * Grid of hidden files under AppPaths.PHOTOS_PATH; selectionMode switches taps from opening a photo
 * to toggling it in selectedFiles.
 */
public class PhotoActivity extends BaseActivity
        implements FileItemEvents.Callback, View.OnClickListener {
    public RecyclerView recyclerView;
    public PhotoAdapter adapter;
    public ProgressBar progressBar;
    public AppPreferences settings;
    public AdView fanAdView;
    public LinearLayout bannerContainer;
    public LinearLayout admobLayout;
    public RelativeLayout processBar;
    public TextView cancelText;
    public TextView selectText;
    public ImageView addButton;
    public ImageView restoreButton;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView trashButton;
    public ImageView maskView;
    public LinearLayout optionsLayout;
    public ImageView emptyBackground;
    /**
     * Holds the copies written by the share action, so that onResume can delete them once the user
     * returns from the share target.
     */
    public List<File> tempFiles = new ArrayList<>();
    /**
     * Holds the hidden files that onCreate finds in rootDir, leaving out any name containing .jpg;
     * tv_cancel hands this list to the fresh adapter.
     */
    public List<File> imageFiles = new ArrayList<>();
    /**
     * Holds the files picked while selectionMode is on; the share action copies exactly these, and
     * tv_cancel clears the list.
     */
    public List<File> selectedFiles = new ArrayList<>();
    public File rootDir = new File(AppPaths.PHOTOS_PATH);
    /**
     * When true, onItemClick toggles the file's membership in selectedFiles instead of opening the
     * photo viewer.
     */
    public boolean selectionMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // allows the file:// URIs used when sharing
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        settings = new AppPreferences(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobLayout = findViewById(R.id.layoutAdmob);
        progressBar = findViewById(R.id.pb);
        // The banner placement id comes from shared preferences under banner_photo_fan, and
        // BannerAdListener receives this activity.
        fanAdView = new AdView(this, settings.sharedPreferences.getString("banner_photo_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fanAdView);
        fanAdView.loadAd();
        fanAdView.setAdListener(new BannerAdListener(this));

        recyclerView = findViewById(R.id.rv_list);
        emptyBackground = findViewById(R.id.iv_background_empty);
        addButton = findViewById(R.id.iv_add);
        backButton = findViewById(R.id.iv_back);
        maskView = findViewById(R.id.iv_background_mask);
        trashButton = findViewById(R.id.iv_trash);
        restoreButton = findViewById(R.id.iv_restore);
        shareButton = findViewById(R.id.iv_share);
        selectText = findViewById(R.id.tv_select);
        cancelText = findViewById(R.id.tv_cancel);
        optionsLayout = findViewById(R.id.background_options);
        processBar = findViewById(R.id.process_bar);
        // The progress overlay starts visible; within this method it is hidden only when rootDir
        // cannot be listed.
        processBar.setVisibility(View.VISIBLE);
        adapter = new PhotoAdapter();
        adapter.callback = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        trashButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        selectText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        List<File> hiddenFiles = new ArrayList<>();
        // listFiles returns null when rootDir is missing or unreadable, so that case only hides
        // the progress overlay and leaves the empty background as the layout defines it.
        File[] files = rootDir.listFiles();
        if (files == null) {
            processBar.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < files.length; i++) {
                // Rebuilds the same path under rootDir from the entry's name.
                File hiddenFile = new File(rootDir, files[i].getName());
                // skip the .jpg copies made for sharing
                if (!files[i].getName().contains(".jpg")) {
                    hiddenFiles.add(hiddenFile);
                }
            }

            // Only a non-empty result swaps the empty background for the grid and offers
            // tv_select; with no files, the layout's default visibility stays.
            if (hiddenFiles.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyBackground.setVisibility(View.GONE);
                selectText.setVisibility(View.VISIBLE);
            }

            if (imageFiles == null) {
                imageFiles = new ArrayList<>();
            }
            // The list is cleared and refilled rather than replaced, and the adapter itself is
            // given no data in this method.
            imageFiles.clear();
            imageFiles.addAll(hiddenFiles);

            final Handler handler = new Handler();
            // Handler() binds to the current thread's looper, the main thread's here; the
            // DelayedReloadRunnable runs 100 ms later and also receives the handler.
            handler.postDelayed(new DelayedReloadRunnable(this, handler), 100);
        }
    }

    @Override
    public void onItemLongClick(Object item) {
        File currentItem = (File) item;
        // Entering selection mode this way adds the pressed file and enables the action buttons
        // immediately, whereas tv_select starts with nothing chosen; this method does not set
        // PhotoAdapter.selectMode.
        selectionMode = true;
        // A file already selected is not added twice, so one tap deselects it.
        if (!selectedFiles.contains(currentItem)) {
            selectedFiles.add(currentItem);
        }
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
    public void onItemClick(Object item, boolean isSelected) {
        File currentItem = (File) item;
        // isSelected is the item's new state as reported by the adapter, and the file is added or
        // removed to match; List.remove drops the first equal File.
        if (selectionMode) {
            if (isSelected) {
                selectedFiles.add(currentItem);
            } else {
                selectedFiles.remove(currentItem);
            }
            // The mask and the disabled buttons follow an empty selection. For example, choosing
            // two files and then unchecking both brings the size back to 0 and blocks restore,
            // trash and share until another file is picked.
            if (selectedFiles.size() == 0) {
                maskView.setVisibility(View.VISIBLE);
                restoreButton.setClickable(false);
                trashButton.setClickable(false);
                shareButton.setClickable(false);
            } else {
                maskView.setVisibility(View.GONE);
                restoreButton.setClickable(true);
                trashButton.setClickable(true);
                shareButton.setClickable(true);
            }
        } else {
            // The path travels as the image_path extra, which PhotoPlayActivity reads to load the
            // image.
            String imagePath = currentItem.getPath();
            Intent photoIntent = new Intent(PhotoActivity.this, PhotoPlayActivity.class);
            photoIntent.putExtra("image_path", imagePath);
            startActivity(photoIntent);
        }

    }

    public void reloadFiles() {
    }

    @Override
    public void onItemChecked(Object item, boolean isSelected) {
        reloadFiles();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and after every return from another activity;
        // with no pending share copies, there is nothing to delete.
        if (tempFiles.size() == 0) {
            return;
        }
        // remove the temporary copies made for sharing
        for (File file : tempFiles) {
            // The delete result is not checked and the list is cleared regardless, so a copy that
            // fails to delete is no longer tracked.
            file.delete();
        }
        tempFiles.clear();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.iv_add:
                Intent intent = new Intent(PhotoActivity.this, PhotoSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_restore:
                // Builds a dialog from a custom layout with its own yes and no views; the window
                // background is set to transparent so that only the inflated layout is drawn.
                LayoutInflater restoreInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View restoreView = restoreInflater.inflate(R.layout.layout_custom_restore_image, null);
                TextView restoreYes = restoreView.findViewById(R.id.tv_yes);
                TextView restoreNo = restoreView.findViewById(R.id.tv_no);
                AlertDialog.Builder restoreBuilder = new AlertDialog.Builder(this);
                restoreBuilder.setView(restoreView);
                AlertDialog restoreDialog = restoreBuilder.create();
                restoreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                restoreDialog.show();
                // The listeners are attached after show, and both receive this activity and the
                // dialog.
                restoreYes.setOnClickListener(new RestoreConfirmListener(this, restoreDialog));
                restoreNo.setOnClickListener(new RestoreCancelListener(this, restoreDialog));
                break;
            case R.id.iv_share:
                tempFiles = new ArrayList<>();
                for (File file : selectedFiles) {
                    // Each copy sits beside its source with .jpg appended, e.g. rootDir/beach
                    // becomes rootDir/beach.jpg, a name that the onCreate listing skips.
                    File des = new File(file.getPath() + ".jpg");
                    try {
                        FileCopier.copy(file, des);
                        tempFiles.add(des);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                shareIntent.setType("image/jpeg");
                ArrayList<Uri> uris = new ArrayList<>();
                for (File path : tempFiles) {
                    uris.add(Uri.fromFile(path));
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(shareIntent);
                break;
            case R.id.iv_trash:
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Uses the same dialog setup as restore, with the delete layout and the delete
                // listeners.
                View popupView = layoutInflater.inflate(R.layout.layout_custom_delete_dec_image, null);
                TextView yesButton = popupView.findViewById(R.id.tv_yes);
                TextView cancelButton = popupView.findViewById(R.id.tv_no);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setView(popupView);
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                alertDialog.show();
                yesButton.setOnClickListener(new DeleteConfirmListener(this, alertDialog));
                cancelButton.setOnClickListener(new DeleteCancelListener(this, alertDialog));
                break;
            case R.id.tv_select:
                // Sets the adapter's static selectMode flag as well as this activity's, and starts
                // with every action disabled under the mask until onItemClick records a pick.
                PhotoAdapter.selectMode = true;
                selectionMode = true;
                cancelText.setVisibility(View.VISIBLE);
                selectText.setVisibility(View.GONE);
                addButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.VISIBLE);
                restoreButton.setClickable(false);
                trashButton.setClickable(false);
                shareButton.setClickable(false);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                selectionMode = false;
                cancelText.setVisibility(View.GONE);
                selectText.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                selectedFiles.clear();
                PhotoAdapter.selectMode = false;
                // A new adapter is created and given imageFiles after the static flag is cleared,
                // so the grid is drawn again in normal mode.
                adapter = new PhotoAdapter();
                adapter.callback = this;
                recyclerView.setAdapter(adapter);
                adapter.setData(imageFiles);
                break;
            default:
                // Any other id is ignored.
                return;
        }
    }
}
