// Stand-in for the protobuf runtime's GeneratedMessageLite.ExtendableMessage: a message that may
// carry extensions.
package unnamed;

public interface ExtendableMessage extends LazyMessage {
}
