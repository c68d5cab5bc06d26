package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Defines common utility methods for protobuf.
 */
public final class ProtoUtil {
    /**
     * UTF-8 character set.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Empty byte array.
     */
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInput.create(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    // Merges other into a builder made from message and returns the result.
    public static Object mergeFrom(Object message, Object other) {
        // Both casts fail with ClassCastException unless message and other are LazyMessage
        // instances.
        MessageBuilder builder = ((LazyMessage) message).toBuilder();
        LazyMessage otherMessage = (LazyMessage) other;
        if (builder != null) {
            MessageImpl.MessageBuilder messageBuilder = (MessageImpl.MessageBuilder) builder;
            // Merging only happens when other is an instance of the builder's default-instance
            // class. Any other type gets IllegalArgumentException.
            if (messageBuilder.defaultInstance.getClass().isInstance(otherMessage)) {
                messageBuilder.mergeFromMessage((MessageImpl) otherMessage);
                return messageBuilder.buildPartialResult();
            }
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        // Reached when toBuilder returns null.
        throw new NullPointerException();
    }

    public static int hashBoolean(boolean value) {
        // These are the same values Boolean.hashCode uses.
        return value ? 1231 : 1237;
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low 32, as Long.hashCode does. For example, n = 1L << 32
        // hashes to 1.
        return (int) (n ^ (n >>> 32));
    }
}
