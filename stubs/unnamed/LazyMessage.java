// Stand-in for the protobuf runtime's MessageLite: a message with its wire size, its bytes, a
// builder and its type's default instance.
package unnamed;

public interface LazyMessage {
    int getSerializedSize();

    boolean isInitialized();

    ByteString toByteString();

    MessageBuilder toBuilder();

    LazyMessage getDefaultInstance();
}
