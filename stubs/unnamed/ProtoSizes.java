// Stand-in for the size helpers of the protobuf runtime's CodedOutputStream: bytes each value
// takes on the wire (varints, zigzag, tags, length-delimited bodies).
package unnamed;

import java.nio.charset.StandardCharsets;

public final class ProtoSizes {
    /** A tag is the varint of the field number shifted left by three (the wire type bits). */
    public static int computeTagSize(int fieldNumber) {
        return computeUInt32Size(fieldNumber << 3);
    }

    /** Varint of the value read as unsigned: one byte per seven bits, 1 to 5 bytes. */
    public static int computeUInt32Size(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** A negative int is sign-extended to 64 bits, so it takes 10 bytes. */
    public static int computeInt32Size(int value) {
        return value >= 0 ? computeUInt32Size(value) : 10;
    }

    /** Varint of the value read as unsigned 64 bits, 1 to 10 bytes. */
    public static int computeInt64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** Zigzag maps small negative numbers to small varints. */
    public static int computeSInt32Size(int value) {
        return computeUInt32Size((value << 1) ^ (value >> 31));
    }

    public static int computeSInt64Size(long value) {
        return computeInt64Size((value << 1) ^ (value >> 63));
    }

    /** Length-delimited: varint length, then the bytes. */
    public static int computeBytesSize(ByteString value) {
        int length = value.size();
        return computeUInt32Size(length) + length;
    }

    /** Length-delimited UTF-8. */
    public static int computeStringSize(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeUInt32Size(length) + length;
    }

    /** A whole uint32 field: its tag, then the varint value. */
    public static int computeTaggedSize(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeUInt32Size(value);
    }
}
