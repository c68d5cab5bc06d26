// Stand-in for the protobuf runtime's WireFormat.FieldType: a field's wire type and the Java kind
// of its values. Constants in the runtime's order.
package unnamed;

public enum ProtoFieldType {
    DOUBLE(ProtoJavaType.DOUBLE),
    FLOAT(ProtoJavaType.FLOAT),
    INT64(ProtoJavaType.LONG),
    UINT64(ProtoJavaType.LONG),
    INT32(ProtoJavaType.INT),
    FIXED64(ProtoJavaType.LONG),
    FIXED32(ProtoJavaType.INT),
    BOOL(ProtoJavaType.BOOLEAN),
    STRING(ProtoJavaType.STRING),
    GROUP(ProtoJavaType.MESSAGE),
    MESSAGE(ProtoJavaType.MESSAGE),
    BYTES(ProtoJavaType.BYTE_STRING),
    UINT32(ProtoJavaType.INT),
    ENUM(ProtoJavaType.ENUM),
    SFIXED32(ProtoJavaType.INT),
    SFIXED64(ProtoJavaType.LONG),
    SINT32(ProtoJavaType.INT),
    SINT64(ProtoJavaType.LONG);

    /**
     * Unlike the runtime's FieldType, no wire type is kept beside the Java type.
     */
    public final ProtoJavaType javaType;

    ProtoFieldType(ProtoJavaType javaType) {
        this.javaType = javaType;
    }
}
