package unnamed;

/**
 * A gallery row: an image or a video the pickers list.
 */
public class ImageItem {
    public long id;
    public String displayName;
    public String path;
    /**
     * Flipped in place by the picker taps, so every list holding this same item sees the change.
     */
    public boolean selected;
}
