// Stand-in for ExoPlayer's DefaultTrackSelector (not served here): plain, selects nothing.
package unnamed;

public class TrackSelector {
}
