package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Glide for a context: retriever hands out the RequestManager of an activity, fragment or view.
 */
public class GlideProvider {
    public RequestManagerRetriever retriever;

    /**
     * Builds a new provider on each call, taking its retriever from the Glide instance for this
     * context.
     */
    public static GlideProvider with(Context context) {
        GlideProvider provider = new GlideProvider();
        provider.retriever = Glide.get(context).getRequestManagerRetriever();
        return provider;
    }
}
