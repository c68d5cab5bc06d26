// Stand-in for the ads SDK's internal ad loader: loads a request for an ad unit and reports to
// the given callback.
package unnamed;

import com.google.android.gms.internal.ads.zzvl;

public interface AdLoader<T> {
    void load(zzvl request, String adUnitId, LoadResultHandler handler, LoadCallbackImpl callback);
}
