// Stand-in for the Audience Network SDK's Ad: the ad a listener's callbacks are about.
package com.facebook.ads;

public interface Ad {
}
