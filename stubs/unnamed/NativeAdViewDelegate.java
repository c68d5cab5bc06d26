// Stand-in for the ads SDK's INativeAdViewDelegate: the native ad view's remote delegate.
package unnamed;

public interface NativeAdViewDelegate {
    void loadAdUrl(String name, RemoteObject wrapper);

    RemoteObject getAdView(String name);

    void setAd(RemoteObject wrapper);

    void destroy();

    void sendAdViewInfo(RemoteObject wrapper, int value);

    void recordClick(RemoteObject wrapper);

    void handleTouch(RemoteObject wrapper);

    void setVideoController(RemoteVideoController controller);

    void setOverlay(RemoteObject wrapper);
}
