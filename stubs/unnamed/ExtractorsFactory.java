// Stand-in for ExoPlayer's DefaultExtractorsFactory (not served here): plain, extracts nothing.
package unnamed;

public class ExtractorsFactory {
}
