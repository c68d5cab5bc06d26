// Stand-in for the ads SDK's holder of the app's ad listener, which hears of impressions.
package unnamed;

public class AdListenerHolder {
    public final Listener adListener;

    public AdListenerHolder(Listener adListener) {
        this.adListener = adListener;
    }

    public interface Listener {
        void onAdImpression();
    }
}
