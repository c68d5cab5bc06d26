// Stand-in for the ads SDK's listener of an ad response.
package unnamed;

import com.google.android.gms.internal.ads.zzvg;

public interface AdResponseListener {
    void onAdResponse(zzvg response);
}
