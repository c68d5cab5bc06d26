// Stand-in for ExoPlayer's DefaultRenderersFactory (not served here): plain, renders nothing.
package unnamed;

import android.content.Context;

public class RenderersFactory {
    public RenderersFactory(Context context) {
    }
}
