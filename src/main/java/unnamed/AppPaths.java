package unnamed;

import android.os.Environment;

/**
 * Folders of the vault, under the external storage root. No trailing slash.
 */
public class AppPaths {
    /**
     * Read once when the class loads, so every path below is built on the storage root as seen at
     * that time.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /** Hidden photos. */
    public static final String PHOTOS_PATH = ROOT_PATH + "/encrypted_photos";
    /** Hidden videos; VideoPlayActivity copies into the same folder. */
    public static final String VIDEOS_PATH = ROOT_PATH + "/encrypted_videos";
    /** Encrypted files and folders. */
    public static final String FILES_PATH = ROOT_PATH + "/encrypted_files";
}
