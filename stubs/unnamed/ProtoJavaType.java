// Stand-in for the protobuf runtime's WireFormat.JavaType: the Java kind a field's values take.
// Constants in the runtime's order.
package unnamed;

public enum ProtoJavaType {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
