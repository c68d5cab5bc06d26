// Stand-in for ExoPlayer's ExtractorMediaSource (not served here): keeps the media's URI only.
package unnamed;

import android.net.Uri;
import android.os.Handler;

public class ProgressiveSource {
    public final Uri uri;

    public ProgressiveSource(Uri uri, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory,
                             Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }
}
