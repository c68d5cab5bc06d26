/*
 * Lets the user pick device images listed by MediaStore, copies them into AppPaths.PHOTOS_PATH and
 * removes their MediaStore rows. Once the write-storage permission is found or granted under
 * request code 1000, startScan runs MediaScanTask on a worker thread. That task fills allImages
 * newest first and passes the list through the main-thread handler to the adapter. Checked items
 * arrive through onItemChecked into selectedImages. HideFilesTask copies each one into targetDir
 * under an extensionless, de-duplicated name, then rescans. When it ends, it opens PhotoActivity,
 * shows an interstitial if one has loaded, and finishes; onDestroy cancels the task.
 */
package com.calmevan.hidefile.activities.photo;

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

import unnamed.AppPaths;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.DoneClickListener;
import unnamed.FileCopier;
import unnamed.FileItemEvents;
import unnamed.ImageItem;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper;
import unnamed.PermissionRetryListener;
import unnamed.PermissionSettingsListener;
import unnamed.SelectAddBannerAdListener;
import unnamed.SelectableImageAdapter;

public class PhotoSelectActivity extends BaseActivity implements FileItemEvents.Callback {

    /**
     * The single permission requested when it is not yet granted; the request uses code 1000,
     * which onRequestPermissionsResult checks.
     */
    public final String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    public RecyclerView recyclerView;
    public SelectableImageAdapter adapter;
    public TextView doneText;
    public TextView cancelText;
    /**
     * Worker running the current MediaScanTask; startScan waits for a live one before starting the
     * next.
     */
    public Thread scanThread;
    /**
     * Every image row from the last scan. The list object itself is what the handler receives, and
     * each scan clears and refills it.
     */
    public List<ImageItem> allImages = new ArrayList<>();
    /**
     * Images currently checked in the grid, kept up to date by onItemChecked and read by
     * HideFilesTask.
     */
    public List<ImageItem> selectedImages = new ArrayList<>();
    public ProgressBar progressBar;
    public LinearLayout bannerContainer;
    public LinearLayout admobLayout;
    public AdView fanAdView;
    public AppPreferences settings;
    /**
     * Created once in onCreate; a given AsyncTask instance can be executed only once.
     */
    public HideFilesTask hideTask;
    public RelativeLayout processBar;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public View rootLayout;

    /**
     * Destination for the hidden copies, the same directory that PhotoActivity lists.
     */
    public File targetDir = new File(AppPaths.PHOTOS_PATH);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        rootLayout = findViewById(R.id.layout_image_select);

        settings = new AppPreferences(this);

        bannerContainer = findViewById(R.id.banner_container);
        admobLayout = findViewById(R.id.layoutAdmob);
        progressBar = findViewById(R.id.pb);
        // The banner, AdMob interstitial and Facebook interstitial ids all come from shared
        // preferences.
        fanAdView = new AdView(this, settings.sharedPreferences.getString("banner_photo_add_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fanAdView);
        fanAdView.loadAd();
        fanAdView.setAdListener(new SelectAddBannerAdListener(this));

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(settings.sharedPreferences.getString("fullscreen_photo_admob",""));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
        admobInterstitial.loadAd(adRequest);

        facebookInterstitial = new InterstitialAd(this, settings.sharedPreferences.getString("fullscreen_photo_fan", ""));
        // The only state this listener keeps is adLoaded, which onPostExecute uses to choose
        // between the two interstitials.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                adLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        facebookInterstitial.setAdListener(listener);
        facebookInterstitial.loadAd();

        recyclerView = findViewById(R.id.rv_list);
        doneText = findViewById(R.id.tv_done);
        cancelText = findViewById(R.id.tv_cancel);
        adapter = new SelectableImageAdapter();
        adapter.callback = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        processBar = findViewById(R.id.process_bar);
        processBar.setVisibility(View.GONE);
        doneText.setOnClickListener(new DoneClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));

        hideTask = new HideFilesTask();

        // Scans immediately if the permission is already granted; otherwise the scan waits for
        // onRequestPermissionsResult.
        if(PermissionChecker.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            startScan();
        else
            PermissionHelper.requestPermissions(this, permissions, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A scan starts only for request 1000 with a non-empty result whose first entry is not
        // denied; anything else falls through to a snackbar.
        if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED)
            startScan();
        else {
            // When a rationale should be shown, the snackbar offers a retry through
            // PermissionRetryListener; otherwise it offers PermissionSettingsListener. Both
            // snackbars stay until the user acts on them.
            if (PermissionHelper.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar snackbar = Snackbar.make(rootLayout, getString(R.string.permission_info), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.permission_ok), new PermissionRetryListener(this));
                snackbar.show();
            } else {
                Snackbar snackbar = Snackbar.make(rootLayout, getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.permission_settings), new PermissionSettingsListener(this));
                snackbar.show();
            }
        }
    }

    public final void startScan() {
        MediaScanTask scan = new MediaScanTask();
        // Interrupting a live scan does not end it early, since MediaScanTask never checks the
        // flag. join then blocks the calling thread, which may be the HideFilesTask worker, until
        // that scan finishes; if join is interrupted, the exception is logged and the new scan
        // starts anyway.
        if (scanThread != null && scanThread.isAlive()) {
            scanThread.interrupt();
            try {
                scanThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        scanThread = new Thread(scan);
        scanThread.start();
    }

    public void refreshSelection() {
    }

    @Override
    public void onItemLongClick(Object item) {
        refreshSelection();
    }

    @Override
    public void onItemClick(Object item, boolean isSelected) {
        updateSelectionCount();
    }

    @Override
    public void onItemChecked(Object item, boolean isSelected) {
        // isSelected is the new state, and removal uses List.remove, which drops the first equal
        // ImageItem.
        ImageItem currentItem = (ImageItem)item;
        if (isSelected)
            selectedImages.add(currentItem);
        else
            selectedImages.remove(currentItem);
    }

    public void updateSelectionCount() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker, and a cancelled AsyncTask skips onPostExecute, so no
        // navigation or ad follows once the activity is gone.
        if(hideTask != null)
            hideTask.cancel(true);
    }

    /**
     * Set by the Facebook interstitial listener; true makes onPostExecute try that ad instead of
     * the AdMob one.
     */
    public boolean adLoaded = false;

    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so setData
     * runs on the UI thread even though the scan sends from a worker.
     */
    public final Handler handler = new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The list is allImages itself, not a copy.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>)msg.obj;
            adapter.setData(images);
        }
    };
    /**
     * Looks up the image row whose DATA column equals the file's absolute path and deletes it by
     * content URI. For example, a row for /storage/emulated/0/DCIM/beach.jpg with _ID 42 becomes a
     * delete on the external images URI with /42 appended. Only the first matching row is removed.
     */
    public static void deleteFromMediaStore(PhotoSelectActivity activity, File targetFile) {
        String[] projection = new String[] {
                MediaStore.Images.Media._ID,
        };

        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[] { targetFile.getAbsolutePath()};

        ContentResolver contentResolver = activity.getContentResolver();

        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null);

        // The finally block closes the cursor whether or not a row matched or the delete threw.
        try {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                contentResolver.delete(deleteUri, null, null);
            }
        } finally {
            cursor.close();
        }
    }

    public final class HideFilesTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... args) {
            // Each item is handled separately: any exception is logged and the loop moves on to
            // the next image, so one failed copy does not stop the rest.
            for(ImageItem item: selectedImages) {
                try {
                    // Creates targetDir, along with any missing parents, when it is absent.
                    if(!targetDir.exists()) targetDir.mkdirs();
                    // Drops the extension so the copy is not named as an image, e.g. "beach.jpg"
                    // becomes "beach"; a name with no dot is kept whole.
                    String name = item.displayName.contains(".") ? item.displayName.substring(0, item.displayName.lastIndexOf(".")) : item.displayName;
                    File f = new File(item.path);
                    File des = new File(targetDir, name);
                    // A name already hidden gets a numbered copy, e.g. "beach (1)"
                    for (int copy = 1; des.exists(); copy++) des = new File(targetDir, name + " (" + copy + ")");

                    FileCopier.copy(f, des);
                    // The MediaStore row is removed only after the copy returns without throwing,
                    // and it is looked up by the source path.
                    deleteFromMediaStore(PhotoSelectActivity.this, f);

                    // A rescan after each item sends a fresh list to the handler; startScan first
                    // waits here for any scan still running.
                    startScan();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // onPostExecute does not read this result string.
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread after every selected item has been processed.
            processBar.setVisibility(View.GONE);
            Intent photoActIntent = new Intent(PhotoSelectActivity.this, PhotoActivity.class);
            // CLEAR_TOP closes any activities above an existing PhotoActivity in the task before
            // it is shown.
            photoActIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(photoActIntent);
            // The Facebook interstitial is tried when its listener reported a load; otherwise the
            // AdMob one is shown if it has loaded. For example, a Facebook load error leaves
            // adLoaded false and falls through to AdMob, and if neither has loaded, no ad appears.
            if(!adLoaded) {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
            } else {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }
            }
            // This activity closes after PhotoActivity is started and any interstitial is shown.
            finish();
        }

    }

    public class MediaScanTask implements Runnable {
        @Override
        public void run() {
            // Rows are sorted by DATE_TAKEN so the newest come first; BUCKET_DISPLAY_NAME and
            // DATE_TAKEN are requested but not read into the items.
            final String[] projection = new String[] {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN
            };

            final ArrayList<ImageItem> images = new ArrayList<ImageItem>();

            final Uri extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = getContentResolver().query(extUri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            // moveToFirst is false for an empty result, which leaves images empty, and an empty
            // list is still sent to the handler.
            if (cursor.moveToFirst()) {
                do {
                    ImageItem item = new ImageItem();
                    item.id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    item.displayName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    item.path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    // Every scanned image starts unchecked.
                    item.selected = false;
                    images.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();

            if (allImages == null)
                allImages = new ArrayList<>();

            // allImages is refilled in place from this worker thread, and selectedImages is left
            // as it was.
            allImages.clear();
            allImages.addAll(images);

            // The handler delivers the list to the adapter on the main thread.
            Message msg = new Message();
            msg.obj = allImages;
            handler.sendMessage(msg);
        }
    }
}
