/*
 * Strategy for reading an image type through a Glide ImageHeaderParser. It may throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) throws IOException;
}
