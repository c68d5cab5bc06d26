// Stand-in for ExoPlayer's DefaultLoadControl (not served here): plain, buffers nothing.
package unnamed;

public class LoadControl {
}
