// Stand-in for the Audience Network SDK's AdSize: a banner's height.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** Height in dp; the banner fills the width. */
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
