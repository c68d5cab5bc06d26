// Stand-in for AdMob's AdRequest (play-services-ads, not served here): a load request. Plain and
// offline.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Test devices matter only to an ad server, and none is reached here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
