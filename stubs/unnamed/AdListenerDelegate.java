// Stand-in for the ads SDK's local ad listener that hears of an ad response.
package unnamed;

import com.google.android.gms.internal.ads.zzvg;

public interface AdListenerDelegate {
    void onAdResponse(zzvg response);
}
