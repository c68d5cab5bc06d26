/*
 * Abstract base for converting between UTF-8 byte ranges and strings, with all three conversions
 * left to subclasses.
 */
package unnamed;

public abstract class Utf8Codec {
    public abstract String decodeUtf8(byte[] bytes, int index, int size);

    public abstract int encodeUtf8(CharSequence sequence, byte[] bytes, int index, int size);

    public abstract int encodeBytes(int start, byte[] bytes, int index, int limit);
}
