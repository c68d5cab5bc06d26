/*
 * Stand-in for the host's MediaStore provider (authority "media"), which a device supplies and
 * the app only queries. Not declared in the app's manifest: the start and the tests register it.
 * Keeps image and video rows in SQLite with the columns the pickers read; deleting a row deletes
 * the file at its _data, as the device's provider does.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

/**
 * Keeps image and video rows of the external volume in an unnamed, in-memory SQLite database, so
 * they are lost when the process ends, unlike the device's MediaStore, which keeps them.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] TABLES = {"images", "video"};
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        for (int i = 0; i < TABLES.length; i++) {
            matcher.addURI("media", "external/" + TABLES[i] + "/media", i * 2);
            matcher.addURI("media", "external/" + TABLES[i] + "/media/#", i * 2 + 1);
        }
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                            + " _data TEXT, bucket_display_name TEXT, datetaken INTEGER)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private int match(Uri uri) {
        int code = matcher.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return code;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        if (code % 2 == 1) {
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        return helper.getReadableDatabase().query(TABLES[code / 2], projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLES[match(uri) / 2], null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        if (code % 2 == 1) {
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        Cursor rows = query(uri, new String[] {"_data"}, selection, selectionArgs, null);
        while (rows.moveToNext()) {
            if (rows.getString(0) != null) {
                new File(rows.getString(0)).delete();
            }
        }
        rows.close();
        return helper.getWritableDatabase().delete(TABLES[code / 2], selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This stub refuses every update, whereas the device's MediaStore updates rows.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives no MIME type for any URI, unlike MediaStore, which answers image and
        // video types.
        return null;
    }
}
