// Stand-in for the protobuf runtime's GeneratedMessageLite and its Builder: the base of generated
// messages, whose subclasses merge and build their own fields.
package unnamed;

public abstract class MessageImpl implements LazyMessage {
    public abstract static class MessageBuilder implements unnamed.MessageBuilder {
        public final MessageImpl defaultInstance;

        public MessageBuilder(MessageImpl defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        /** Merges the set fields of other, a message of this builder's type. */
        public abstract MessageBuilder mergeFromMessage(MessageImpl other);

        public abstract LazyMessage buildPartialResult();
    }
}
