// Stand-in for the protobuf runtime's LiteralByteString (a leaf of a rope): bytes held in an
// array.
package unnamed;

public final class LeafNode extends ByteString {
    public final byte[] bytes;

    public LeafNode(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }
}
