// Stand-in for the protobuf runtime's CodedInputStream: a reader over a region of a byte array.
package unnamed;

public final class CodedInput {
    public final byte[] buffer;
    public final int offset;
    public final int limit;
    public final boolean immutable;

    private CodedInput(byte[] buffer, int offset, int limit, boolean immutable) {
        this.buffer = buffer;
        this.offset = offset;
        this.limit = limit;
        this.immutable = immutable;
    }

    public static CodedInput create(byte[] buffer, int offset, int length, boolean immutable) {
        // Unlike protobuf, this stub does not check the offset or length against the buffer.
        return new CodedInput(buffer, offset, offset + length, immutable);
    }
}
