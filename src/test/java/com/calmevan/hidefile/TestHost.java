package com.calmevan.hidefile;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

import host.MediaStoreProvider;
import unnamed.AppPaths;
import unnamed.FirebaseInitProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a device does it before the app runs: storage permission granted, external
 * storage mounted at AppPaths.ROOT_PATH (emptied), the MediaStore provider registered and the
 * manifest's Firebase init provider created.
 */
public final class TestHost {
    /**
     * Wipes the storage root on each call, so every test starts with no files left from an earlier
     * one.
     */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the app finds storage access without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File root = new File(AppPaths.ROOT_PATH);
        // Children go before parents because a directory is only deleted once it is empty.
        delete(root);
        root.mkdirs();
        // The root and the public base share one folder, so public folders such as Movies are
        // looked up under the same wiped root.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppPaths.ROOT_PATH));
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get(AppPaths.ROOT_PATH));
        // Without the mounted state the app would treat external storage as unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProviderInfo media = new ProviderInfo();
        // "media" is the MediaStore authority, so MediaStore content URIs resolve to this
        // provider.
        media.authority = "media";
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(media);
        // Created the way the manifest's provider would be when the app starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** Adds a gallery row for an existing file to a MediaStore table. */
    public static Uri addMedia(Uri table, File file) {
        // The file must have a parent folder; its name becomes the gallery bucket.
        ContentValues values = new ContentValues();
        values.put("_display_name", file.getName());
        values.put("_data", file.getAbsolutePath());
        values.put("bucket_display_name", file.getParentFile().getName());
        // Uses the file's modification time in milliseconds as the time taken.
        values.put("datetaken", file.lastModified());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        // The result is ignored, so a root that does not exist yet causes no error.
        file.delete();
    }
}
