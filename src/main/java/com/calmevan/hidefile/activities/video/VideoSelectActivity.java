/*
 * Lists the device's videos from MediaStore in a three-column grid and hides the chosen ones by
 * copying them into AppPaths.VIDEOS_PATH. Loading needs the write-storage permission: onCreate or
 * the permission result calls loadVideos, whose worker thread queries MediaStore and posts the
 * list through handler to the adapter on the main thread. Checked items collect in selectedVideos.
 * HideVideosTask copies each one under its name without extension, removes its MediaStore entry,
 * then returns to VideoActivity and may show an interstitial. Banner and interstitial ad ids are
 * read from shared preferences.
 */
package com.calmevan.hidefile.activities.video;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.snackbar.Snackbar;
import com.calmevan.hidefile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.VideoSelectAdListener;
import unnamed.AppPaths;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.DoneClickListener;
import unnamed.CancelClickListener;
import unnamed.FileCopier;
import unnamed.FileItemEvents;
import unnamed.ImageItem;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper;
import unnamed.PermissionSettingsListener;
import unnamed.VideoPickAdapter;
import unnamed.VideoPermissionRetryListener;

public class VideoSelectActivity extends BaseActivity implements FileItemEvents.Callback {

    public AppPreferences prefs;
    public LinearLayout bannerContainer, admobContainer;
    public AdView adView;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd fanInterstitial;

    public RelativeLayout processBar;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public VideoPickAdapter adapter;
    public TextView doneText, cancelText;
    public View rootLayout;

    /**
     * The single permission asked for, requested with code 1000; onRequestPermissionsResult checks
     * grantResults[0] for it.
     */
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Set by the com.facebook.ads interstitial's listener: true once the ad loads, false on error.
     * onPostExecute uses it to choose which interstitial to show.
     */
    public boolean adLoaded = false;

    /**
     * Shared list that VideoLoader refills on its worker thread; that same object is handed to the
     * adapter through handler.
     */
    public List<ImageItem> videos = new ArrayList<>();
    /**
     * Items checked in the grid, filled only by onItemChecked; HideVideosTask iterates over it.
     */
    public List<ImageItem> selectedVideos = new ArrayList<>();
    /**
     * Destination folder; HideVideosTask creates it, with any missing parents, when it is absent.
     */
    public File hiddenDir = new File(AppPaths.VIDEOS_PATH);

    /**
     * Created once in onCreate and cancelled in onDestroy; an AsyncTask instance can be executed
     * only once.
     */
    public HideVideosTask hideTask;

    /**
     * Last loader thread started by loadVideos, kept so that a new load can wait for it.
     */
    public Thread loaderThread;

    public void onSelectionStarted() {

    }

    @Override
    public void onItemClick(Object item, boolean isSelected) {
        // Plain taps only fire onSelectionChanged; the selection itself is tracked through
        // onItemChecked.
        onSelectionChanged();
    }

    public void onSelectionChanged() {

    }

    @Override
    public void onItemChecked(Object item, boolean isSelected) {
        ImageItem videoItem = (ImageItem) item;
        // isSelected tells whether the item was just checked or unchecked; unchecking removes it
        // through List.remove, which matches by equals.
        if (isSelected) {
            selectedVideos.add(videoItem);
        } else {
            selectedVideos.remove(videoItem);
        }
    }

    @Override
    public void onItemLongClick(Object item) {
        onSelectionStarted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_select);

        rootLayout = findViewById(R.id.layout_video_select);

        prefs = new AppPreferences(this);

        bannerContainer = findViewById(R.id.banner_container);
        admobContainer = findViewById(R.id.layoutAdmob);
        progressBar = findViewById(R.id.pb);

        // load banner from facebook
        adView = new AdView(this, prefs.sharedPreferences.getString("banner_video_add_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new VideoSelectAdListener(this));

        // interstitial
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // Both interstitials start loading here, and onPostExecute shows whichever one is ready.
        // The AdMob unit id comes from the preferences key fullscreen_video_admob.
        admobInterstitial.setAdUnitId(prefs.sharedPreferences.getString("fullscreen_video_admob", ""));
        admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("").build());

        fanInterstitial = new InterstitialAd(this, prefs.sharedPreferences.getString("fullscreen_video_fan", ""));

        fanInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                adLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        fanInterstitial.loadAd();

        recyclerView = findViewById(R.id.rv_list);

        doneText = findViewById(R.id.tv_done);
        cancelText = findViewById(R.id.tv_cancel);

        adapter = new VideoPickAdapter();
        adapter.callback = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        processBar = findViewById(R.id.process_bar);
        // Hidden at start; onPostExecute hides it again when hiding ends.
        processBar.setVisibility(View.GONE);

        doneText.setOnClickListener(new DoneClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));

        hideTask = new HideVideosTask();

        // Videos load at once when write-storage permission is held; otherwise loading waits for
        // onRequestPermissionsResult with code 1000.
        if (PermissionChecker.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();

        } else {
            PermissionHelper.requestPermissions(this, storagePermissions, 1000);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Loading runs only for code 1000 with a first result that is not denied. Every other
        // outcome, including other request codes, shows a snackbar: a retry action when the
        // rationale helper says to explain, and a settings action otherwise.
        if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            loadVideos();
        } else if (PermissionHelper.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar snackBar = Snackbar.make(rootLayout, getString(R.string.permission_info), Snackbar.LENGTH_INDEFINITE);
            snackBar.setAction(getString(R.string.permission_ok), new VideoPermissionRetryListener(this));
            snackBar.show();
        } else {
            Snackbar snackbar = Snackbar.make(rootLayout, getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.permission_settings), new PermissionSettingsListener(this));
            snackbar.show();
        }
    }

    /**
     * Starts a fresh VideoLoader thread. It is called from onCreate, from the permission result,
     * and from HideVideosTask after each copied video.
     */
    public final void loadVideos() {
        VideoLoader videoLoader = new VideoLoader();

        // A previous loader that is still running is interrupted and joined, so the caller blocks
        // until it finishes. VideoLoader never checks the interrupt flag, so the join waits for
        // its whole query.
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        loaderThread = new Thread(videoLoader);
        loaderThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hideTask != null) {
            // cancel(true) also interrupts the background thread if the task is running.
            hideTask.cancel(true);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * handleMessage updates the adapter there.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The unchecked cast relies on VideoLoader posting an ArrayList of ImageItem; what
            // arrives is the shared videos list itself.
            ArrayList<ImageItem> videoItems = (ArrayList<ImageItem>) message.obj;
            adapter.setItems(videoItems);
        }
    };

    public final class HideVideosTask extends AsyncTask<Void, Void, Object> {
        @Override
        public Object doInBackground(Void... params) {
            // Each selected video is handled in its own try, so one failure is logged and the loop
            // moves on to the next.
            for (ImageItem videoItem : selectedVideos) {
                try {
                    if (!hiddenDir.exists()) {
                        hiddenDir.mkdirs();
                    }

                    String name = videoItem.displayName;
                    // The stored name has everything from its last dot removed; a name with no dot
                    // is kept whole.
                    if (name.contains(".")) name = name.substring(0, name.lastIndexOf("."));

                    // The copy source is the MediaStore DATA path that VideoLoader read; for
                    // example, IMG_01.mp4 is stored as IMG_01, or as IMG_01 (1) when that name
                    // already exists.
                    File source = new File(videoItem.path);
                    File destination = new File(hiddenDir, name);
                    // A name already hidden gets a numbered copy, e.g. "clip (1)"
                    for (int copy = 1; destination.exists(); copy++) destination = new File(hiddenDir, name + " (" + copy + ")");
                    FileCopier.copy(source, destination);

                    // The source's MediaStore row is removed only after the copy succeeds, because
                    // a throwing copy jumps straight to the catch.
                    deleteFromMediaStore(VideoSelectActivity.this, source);

                    // The grid is reloaded after every video, so with three selected MediaStore is
                    // queried three times, each load waiting on the one before.
                    loadVideos();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return "Executed";
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread once every item is processed. It opens VideoActivity with
            // FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an existing VideoActivity
            // in the task, then finishes this one.
            processBar.setVisibility(View.GONE);
            Intent intent = new Intent(VideoSelectActivity.this, VideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // When the com.facebook.ads interstitial has not loaded, the AdMob one is shown if it
            // is ready; otherwise the com.facebook.ads one is shown if it is still loaded. At most
            // one is shown.
            if (!adLoaded) {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
            } else {
                if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
                    fanInterstitial.show();
                }
            }
            finish();
        }
    }

    /**
     * Looks up the video row whose DATA column equals the source's absolute path and deletes only
     * the first match, by its id; no match leaves MediaStore unchanged. The cursor is closed in
     * finally, even when delete throws.
     */
    public static void deleteFromMediaStore(VideoSelectActivity videoSelectActivity, File source) {
        String[] projection = new String[]{MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{source.getAbsolutePath()};
        ContentResolver contentResolver = videoSelectActivity.getContentResolver();
        Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        try {
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                long id = cursor.getLong(idIndex);

                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                contentResolver.delete(deleteUri, null, null);
            }
        } finally {
            cursor.close();
        }
    }


    /**
     * Runnable run on loaderThread. It reads every external MediaStore video, newest first by
     * DATE_TAKEN, and posts the result to handler.
     */
    public class VideoLoader implements Runnable {
        public VideoLoader() {
        }

        @Override
        public void run() {

            // columns read for each video
            String[] column = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA};

            ArrayList<ImageItem> videoItemArrayList = new ArrayList<>();

            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            Cursor cur = getContentResolver().query(uri, column, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            // An empty query result skips the loop and posts an empty list, which clears the grid.
            if (cur.moveToFirst()) {
                do {
                    ImageItem videoItem = new ImageItem();

                    // Column indexes are looked up for each row by the names in column, and every
                    // item starts with selected set to false.
                    videoItem.id = cur.getLong(cur.getColumnIndex(column[0]));
                    videoItem.displayName = cur.getString(cur.getColumnIndex(column[1]));
                    videoItem.path = cur.getString(cur.getColumnIndex(column[2]));
                    videoItem.selected = false;

                    videoItemArrayList.add(videoItem);

                } while (cur.moveToNext());
            }
            cur.close();

            if (videos == null) {
                videos = new ArrayList<>();
            }

            videos.clear();
            videos.addAll(videoItemArrayList);

            Message message = new Message();
            message.obj = videos;
            handler.sendMessage(message);
        }
    }
}
