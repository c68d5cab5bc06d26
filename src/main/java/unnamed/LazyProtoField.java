/*
 * Holds a protobuf-style field either as a parsed LazyMessage or as serialized bytes. The bytes
 * are computed from the message on demand and cached. Both fields are volatile, and the methods
 * here write them only under the instance lock.
 */
package unnamed;

public class LazyProtoField {
  public volatile LazyMessage lazyMessage;
  public volatile ByteString bytes;

  static {
    ProtoRuntime.init();
  }

  public final ByteString getCachedBytes() {
    if (this.bytes != null) {
      return this.bytes;
    }
    // The second check inside the lock stops two threads from both serializing the message.
    synchronized(this) {
      if (this.bytes != null) {
        return this.bytes;
      }
      // With no message, the cached bytes become ByteString.EMPTY.
      this.bytes = this.lazyMessage == null ? ByteString.EMPTY : this.lazyMessage.toByteString();
      return this.bytes;
    }
  }

  public final int getSerializedSize() {
    // Cached bytes are used first, so nothing is serialized just to measure the size. With neither
    // field set, the size is 0.
    if (this.bytes != null) {
      return this.bytes.size();
    }
    return this.lazyMessage != null ? this.lazyMessage.getSerializedSize() : 0;
  }

  public final LazyMessage ensureMessage(LazyMessage defaultMessage) {
    if (this.lazyMessage == null)
      synchronized (this) {
        if (this.lazyMessage == null) {
          // Installs the given default and marks the bytes as empty, so later calls return this
          // same message.
          this.lazyMessage = defaultMessage;
          this.bytes = ByteString.EMPTY;
        }
      }
    return this.lazyMessage;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof LazyProtoField))
      return false;
    LazyProtoField lazyProtoField = (LazyProtoField)other;
    LazyMessage thisMessage = this.lazyMessage;
    LazyMessage otherMessage = lazyProtoField.lazyMessage;
    // When both sides hold only bytes, their serialized forms are compared. When only one side has
    // a message, the other side is given that message's default instance before comparing.
    if ((thisMessage == null) && (otherMessage == null))
      return getCachedBytes().equals(lazyProtoField.getCachedBytes());
    if ((thisMessage != null) && (otherMessage != null))
      return thisMessage.equals(otherMessage);
    if (thisMessage != null)
      return thisMessage
              .equals(lazyProtoField.ensureMessage(thisMessage.getDefaultInstance()));
    return ensureMessage(otherMessage.getDefaultInstance()).equals(otherMessage);
  }

  @Override
  public int hashCode() {
    // Returns the same value for every instance, so equal objects hash alike whether they hold a
    // message or bytes.
    return 1;
  }
}
