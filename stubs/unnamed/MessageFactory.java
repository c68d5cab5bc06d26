// Stand-in for the protobuf runtime's MessageInfoFactory: supplies the schema info of message
// classes it supports.
package unnamed;

public interface MessageFactory {
    boolean isSupported(Class<?> messageType);

    MessageTypeInfo messageInfoFor(Class<?> messageType);
}
