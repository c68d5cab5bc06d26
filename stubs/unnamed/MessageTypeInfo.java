// Stand-in for the protobuf runtime's MessageInfo: the schema info of one message class.
package unnamed;

public interface MessageTypeInfo {
}
