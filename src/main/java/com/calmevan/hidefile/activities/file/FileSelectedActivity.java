package com.calmevan.hidefile.activities.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppPaths;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.FileCancelClickListener;
import unnamed.ClearSearchListener;
import unnamed.FileDoneClickListener;
import unnamed.FanBannerListener;
import unnamed.FileGridAdapter;
import unnamed.FileItemEvents;
import unnamed.GridToggleListener;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper;
import unnamed.PermissionRetryListener;
import unnamed.PermissionSettingsListener;
import unnamed.SearchTextWatcher;

public class FileSelectedActivity extends BaseActivity implements FileItemEvents.Callback{

    public FileGridAdapter adapter;

    public RelativeLayout processBar;

    public AppPreferences appPreferences;

    public LinearLayout bannerContainer, admobLayout;

    public AdView fanBannerView;

    public ProgressBar progressBar;

    public InterstitialAd fanInterstitial;

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public View rootView;

    public String prePathKey = "pre_path";

    public EncryptTask encryptTask;

    public void refresh() {
    }

    public RecyclerView recyclerView;

    public final String[] permissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public Thread worker;

    public List<File> files = new ArrayList<>();

    public List<File> pendingFiles = new ArrayList<>();

    public List<File> selectedFiles = new ArrayList<>();

    public List<String> folderPaths = new ArrayList<>();

    public boolean listMode = false;

    public ImageView gridButton;

    public ImageView clearSearchButton;

    public EditText searchText;

    public TextView doneButton;

    public TextView cancelButton;

    public File currentFolder = new File(AppPaths.ROOT_PATH);


    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread,
     * where the adapter may be touched.
     */
    public final Handler resultHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // This is the activity's own files list, not a copy, so later changes to files are
            // visible through it.
            List<File> files = (ArrayList<File>) message.obj;

            adapter.setItems(files);
        }
    };

    public boolean fullscreenAdLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_selected);

        rootView = findViewById(R.id.layout_file_select);

        appPreferences = new AppPreferences(this);

        //Admob and facebook Banner Adds initialize here;
        bannerContainer = findViewById(R.id.banner_container);
        admobLayout = findViewById(R.id.layoutAdmob);

        progressBar = findViewById(R.id.pb);
        this.fanBannerView = new com.facebook.ads.AdView(this, appPreferences.sharedPreferences.getString("banner_file_add_fan", ""), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(fanBannerView);
        fanBannerView.loadAd();
        fanBannerView.setAdListener(new FanBannerListener(this));

        //Admob and Facebook interstitial ads loads;
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(appPreferences.sharedPreferences.getString("fullscreen_file_admob", ""));
        admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("").build());

        fanInterstitial = new InterstitialAd(this, appPreferences.sharedPreferences.getString("fullscreen_file_fan", ""));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Read by EncryptTask.onPostExecute to choose which interstitial to show.
                fullscreenAdLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fullscreenAdLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fanInterstitial.setAdListener(interstitialAdListener);
        fanInterstitial.loadAd();

        Intent intent = getIntent();
        if (intent != null) {
            String prePath = intent.getStringExtra(prePathKey);
            // A missing or empty extra keeps ROOT_PATH as the starting folder.
            if (prePath != null && !prePath.equals("")) {
                currentFolder = new File(prePath);
            }
        }

        this.recyclerView = findViewById(R.id.rv_list);
        this.doneButton = findViewById(R.id.tv_done);
        this.cancelButton = findViewById(R.id.tv_cancel);
        this.searchText = findViewById(R.id.et_text_search);
        this.clearSearchButton = findViewById(R.id.iv_close_text_search);
        gridButton = findViewById(R.id.iv_grid);

        this.adapter = new FileGridAdapter(false);
        this.adapter.callback = this;

        recyclerView.setAdapter(this.adapter);
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        processBar = findViewById(R.id.process_bar);
        processBar.setVisibility(View.GONE);
        adapter.setGridMode(true);

        doneButton.setOnClickListener(new FileDoneClickListener(this));
        cancelButton.setOnClickListener(new FileCancelClickListener(this));
        clearSearchButton.setOnClickListener(new ClearSearchListener(this));

        searchText.addTextChangedListener(new SearchTextWatcher(this));
        gridButton.setOnClickListener(new GridToggleListener(this));

        if (PermissionChecker.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            PermissionHelper.requestPermissions(this, permissions, 1000);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as on an interrupted request, counts as not granted.
        if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            startScan();
        } else {
            // One message offers a retry of the request; the other points to the app settings.
            if (PermissionHelper.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar.make(rootView, getString(R.string.permission_info), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.permission_ok), new PermissionRetryListener(this)).show();
            } else {
                Snackbar.make(rootView, getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.permission_settings), new PermissionSettingsListener(this)).show();
            }
        }

    }

    @Override
    public void onItemClick(Object item, boolean newState) {
        // Only folders react; each one opens a new FileSelectedActivity on top with that folder's
        // path.
        openFolder((File) item);
    }

    public final void startScan() {
        FileScanner scanner = new FileScanner();
        // Interrupts and waits for the previous scan, so only one scanner fills files at a time.
        // FileScanner never checks the interrupt flag, so join waits until its listing ends, and
        // it blocks the calling thread until then.
        if (worker != null) {
            if (worker.isAlive()) {
                worker.interrupt();
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        worker = new Thread(scanner);
        worker.start();
    }

    @Override
    public void onItemChecked(Object item, boolean newState) {
        File selectedFile = (File) item;
        if (newState) {
            selectedFiles.add(selectedFile);
        } else selectedFiles.remove(selectedFile);
    }

    @Override
    public void onItemLongClick(Object item) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so a destroyed activity does not start
        // FileActivity or show an ad.
        if (this.encryptTask != null) this.encryptTask.cancel(true);
    }

    /**
     * Encrypts one file into the app's files folder, deletes the source, and records the source
     * path in the preferences under the hidden name. Any exception leaves the source file in
     * place.
     */
    public static void encryptFile(Context context, String fileToEncrypt, String filename, String forParent) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        FileInputStream fis = new FileInputStream(fileToEncrypt);

        System.out.println("Debug check path " + fileToEncrypt);
        System.out.println("Debug check name " + filename);
        System.out.println("Debug check folderParent " + forParent);
        String parent;
        // Top-level picks pass ROOT_PATH and go straight into FILES_PATH. Any other value is
        // appended as a subpath, so it must start with a separator.
        if (!forParent.equals(AppPaths.ROOT_PATH)) {
             parent = AppPaths.FILES_PATH + forParent;
        } else parent = AppPaths.FILES_PATH;

        System.out.println("Debug check parent " + parent);
        final File parentFile = new File(parent);
        if (!parentFile.exists()) parentFile.mkdirs();

        String fileWithoutFormat;
        if (filename.contains(".")) {
            // Only the last extension is cut: "a.tar.gz" becomes "a.tar". The hidden file is
            // stored without any extension.
            fileWithoutFormat = filename.substring(0, filename.lastIndexOf("."));
        } else fileWithoutFormat = filename;

        // The original path is kept under the hidden file's name, so that name must be free both
        // in its folder and in the preferences; a taken one gets a numbered copy.
        SharedPreferences preferences = context.getSharedPreferences("my_shared_preferences", Context.MODE_PRIVATE);
        String hiddenName = fileWithoutFormat;
        // For example, "notes.txt" becomes "notes", then "notes (1)", "notes (2)" and so on, until
        // neither the folder nor the preferences hold that name.
        for (int copy = 1; new File(parent, hiddenName).exists() || preferences.contains(hiddenName); copy++) {
            hiddenName = fileWithoutFormat + " (" + copy + ")";
        }
        fileWithoutFormat = hiddenName;

        File encryptFile = new File(parent, fileWithoutFormat);

        FileOutputStream fos = new FileOutputStream(encryptFile);

        SecretKeySpec secretKeySpec = new SecretKeySpec("MyDifficultPassw".getBytes(), "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

        CipherOutputStream cipherOutputStream = new CipherOutputStream(fos, cipher);

        // CipherOutputStream holds bytes until a whole block is ready. Only close() writes the
        // final padded block, so flush() alone would leave the output short.
        byte[] buffer = new byte[8];

        int readNo;

        while ((readNo = fis.read(buffer)) != -1) {
            cipherOutputStream.write(buffer, 0, readNo);
        }

        cipherOutputStream.flush();

        cipherOutputStream.close();
        fis.close();

        // The original goes only once the last cipher block is written
        File origin = new File(fileToEncrypt);
        if (origin.exists()) {
            origin.delete();
        }

        // Remember the original path under the encrypted file's name
        SharedPreferences.Editor editor = preferences.edit();
        // The numbering loop above makes this key new, so no earlier entry is overwritten.
        editor.putString(fileWithoutFormat, fileToEncrypt);
        editor.apply();
    }

    public final List<File> listAllFiles(File folder) {
        List<File> children = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles returns null for unreadable or non-directory paths, which gives an empty
        // result.
        if (files == null) {
            return children;
        }
        for (File file: files) {
            if (file.isDirectory()) {
                // Every subfolder is recorded before its contents, and the order matters for the
                // reverse deletion in EncryptTask.
                folderPaths.add(file.getPath());
                children.addAll(listAllFiles(file));
            } else children.add(file);

        }
        return children;
    }

    public final class EncryptTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... voids) {

            // With nothing selected, no file is touched, but onPostExecute still returns to
            // FileActivity.
            if (selectedFiles.size() != 0) {

                boolean allEncrypted = true;
                List<File> plainFiles = new ArrayList<>();

                for (File selected : selectedFiles) {
                    files.remove(selected);
                    if (selected.isDirectory()) {

                        folderPaths.add(selected.getPath());
                        // Files inside the picked folder and all its subfolders; the picked folder
                        // itself was recorded just above.
                        List<File> folderFiles = new ArrayList<>(listAllFiles(selected));
                        if (folderFiles.size() != 0) {

                            for (File folderFile : folderFiles) {
                                try {
                                    System.out.println("Debug in inFolders " + selected.getPath());
                                    // The file's folder below the picked folder's parent, so
                                    // nested folders keep their place
                                    String forParent = folderFile.getParent().substring(selected.getParent().length());

                                    encryptFile(FileSelectedActivity.this, folderFile.getPath(), folderFile.getName(), forParent);

                                } catch (Exception e) {
                                    System.out.println("Debug encrypt " + e.getMessage());
                                    e.printStackTrace();
                                    allEncrypted = false;
                                }
                            }
                        }
                    } else plainFiles.add(selected);
                }

                for (File selected : plainFiles) {
                    try {
                        System.out.println("Debug in inFiles");
                        encryptFile(FileSelectedActivity.this, selected.getPath(), selected.getName(), AppPaths.ROOT_PATH);
                    } catch (Exception e) {
                        System.out.println("Debug encrypt " + e.getMessage());
                        e.printStackTrace();
                        allEncrypted = false;
                    }
                }
                // Delete emptied folders deepest first, only if every file was encrypted
                if (folderPaths.size() != 0) {
                    // listAllFiles records each folder before its subfolders, and the picked
                    // folder is added before that. Reversing the list puts children ahead of
                    // parents, so each folder is already empty when its turn comes, since
                    // File.delete removes only empty directories.
                    Collections.reverse(folderPaths);
                    // A single failed file keeps every folder, including partly emptied ones.
                    if (allEncrypted) for (String path : folderPaths) {
                        File folder = new File(path);
                        if (folder.exists()) {
                            folder.delete();
                        }
                    }
                }

                FileSelectedActivity.this.finish();
            }

            return "Executed";
        }

        @Override
        public void onPostExecute(String s) {
            processBar.setVisibility(View.GONE);
            Intent intent = new Intent(FileSelectedActivity.this, FileActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The Facebook interstitial wins when its load succeeded. Otherwise the AdMob one is
            // shown only if it has loaded.
            if (!fullscreenAdLoaded) {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
            } else if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
                fanInterstitial.show();
            }
            FileSelectedActivity.this.finish();
        }
    }

    public static void decryptFile(String fileName, String destinationPath, String outputFileName) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        FileInputStream fis = new FileInputStream(fileName);

        final File destination = new File(destinationPath);
        if (!destination.exists()) destination.mkdirs();

        // FileOutputStream truncates any existing file with this name in the destination.
        File decryptFile = new File(destinationPath, outputFileName);

        FileOutputStream fos = new FileOutputStream(decryptFile);

        SecretKeySpec secretKeySpec = new SecretKeySpec("MyDifficultPassw".getBytes(), "AES");

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

        CipherInputStream cipherInputStream = new CipherInputStream(fis, cipher);

        byte[] buff = new byte[8];
        int readNo;

        while ((readNo = cipherInputStream.read(buff)) != -1) {
            fos.write(buff, 0, readNo);
        }

        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }

        fos.flush();

        fos.close();
        cipherInputStream.close();
    }

    public class FileScanner implements Runnable {

        @Override
        public void run() {
            List<File> shownFiles = new ArrayList<>();

            final File[] listedFiles = currentFolder.listFiles();

            // An unreadable folder sends no message, and the adapter keeps whatever it showed
            // before.
            if (listedFiles == null) {
                return;
            }

            // Skip the app's own folders and image/video files
            for (int i = 0; i < listedFiles.length; i++) {
                // Compares whole paths: the app's folders match exactly, while the image and video
                // suffixes match anywhere in the path.
                if (listedFiles[i].getPath().equals(AppPaths.FILES_PATH) || listedFiles[i].getPath().equals(AppPaths.PHOTOS_PATH) || listedFiles[i].getPath().equals(AppPaths.VIDEOS_PATH) || listedFiles[i].getPath().contains(".jpg") || listedFiles[i].getPath().contains(".png") || listedFiles[i].getPath().contains(".jpeg") || listedFiles[i].getPath().contains(".mp4")) {
                } else shownFiles.add(listedFiles[i]);

            }

            if (files == null) {
                files = new ArrayList<>();
            }
            files.clear();
            files.addAll(shownFiles);

            final Message resultPayload = new Message();
            resultPayload.obj = files;
            resultHandler.sendMessage(resultPayload);

        }
    }

    public void openFolder(File folderItem) {
        if (folderItem.isDirectory()) {
            Intent intent = new Intent(this, FileSelectedActivity.class);
            intent.putExtra(prePathKey, folderItem.getPath());
            startActivity(intent);
        }
    }
}
