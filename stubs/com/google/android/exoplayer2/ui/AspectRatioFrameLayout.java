// Stand-in for ExoPlayer's AspectRatioFrameLayout (not served here): its resize mode constant.
package com.google.android.exoplayer2.ui;

/**
 * This is not a view here, unlike ExoPlayer's, which is a FrameLayout.
 */
public class AspectRatioFrameLayout {
    /** Fills the view, cropping the video to keep its aspect ratio. */
    public static final int RESIZE_MODE_ZOOM = 4;
}
