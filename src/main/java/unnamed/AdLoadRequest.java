/*
 * Starts an ad load for one fixed ad unit through a shared loader and tags each result with its
 * request id.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzvl;

import javax.annotation.concurrent.GuardedBy;

public final class AdLoadRequest {
    public final AdLoader<AdRequestInfo> loader;
    public final String adUnitId;
    @GuardedBy("this")
    public PendingResult pending;

    public AdLoadRequest(AdLoader<AdRequestInfo> loader, String adUnitId) {
        this.loader = loader;
        this.adUnitId = adUnitId;
    }

    public final synchronized void requestAd(zzvl request, int requestId) {
        // Drops the previous load's result before the new load starts. Both steps run under this
        // object's lock.
        this.pending = null;
        LoadResultHandler adIdRelay = new LoadResultHandler(requestId);
        this.loader.load(request, this.adUnitId, adIdRelay, new LoadCallbackImpl(this));
    }
}
