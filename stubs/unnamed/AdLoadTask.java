// Stand-in for the ads SDK's ad-load task: the loader it runs for, whose listener hears of a
// failed load.
package unnamed;

public class AdLoadTask {
    public final Owner loader;

    public AdLoadTask(Owner loader) {
        this.loader = loader;
    }

    public static class Owner {
        public final LoadListener listener;

        public Owner(LoadListener listener) {
            this.listener = listener;
        }
    }

    public interface LoadListener {
        void onLoadFailed(AdErrorInfo error);
    }
}
