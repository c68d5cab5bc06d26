// Stand-in for ExoPlayer's player (not served here): keeps the prepared source and play-when-ready
// until it is released, plays nothing.
package unnamed;

public class ExoPlayerImpl {
    public final Internal internalPlayer = new Internal();

    public ExoPlayerImpl(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    }

    /** Stops playback and drops the prepared source. */
    public void release() {
        internalPlayer.setPlayWhenReady(false);
        internalPlayer.mediaSource = null;
    }

    /**
     * The player the screens prepare and start.
     */
    public static class Internal {
        public ProgressiveSource mediaSource;
        public boolean playWhenReady;

        public void prepare(ProgressiveSource mediaSource) {
            this.mediaSource = mediaSource;
        }

        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
        }
    }
}
