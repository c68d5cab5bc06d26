// Stand-in for ExoPlayer's DefaultDataSourceFactory (not served here): plain, reads nothing.
package unnamed;

import android.content.Context;

public class DataSourceFactory {
    public DataSourceFactory(Context context, String userAgent) {
    }
}
