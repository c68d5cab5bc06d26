/*
 * Combines several MessageFactory instances into one by asking them in array order. The first
 * factory that supports a type answers for it, so earlier factories take precedence when more than
 * one supports the same type.
 */
package unnamed;

public final class MultiFactoryRegistry implements MessageFactory {
    public MessageFactory[] factories;

    public MultiFactoryRegistry(MessageFactory... messageInfoFactories) {
        this.factories = messageInfoFactories;
    }

    @Override
    public final boolean isSupported(Class<?> messageType) {
        MessageFactory[] messageFactories = this.factories;
        int i = 0;
        int length = messageFactories.length;
        while (i < length) {
            // With an empty array the loop never runs, and every type is reported as unsupported.
            if (messageFactories[i].isSupported(messageType)) {
                return true;
            }
            i++;
        }
        return false;
    }

    @Override
    public final MessageTypeInfo messageInfoFor(Class<?> messageType) {
        MessageFactory[] messageFactories = this.factories;
        for (MessageFactory messageFactory : messageFactories) {
            if (messageFactory.isSupported(messageType)) {
                return messageFactory.messageInfoFor(messageType);
            }
        }
        // Reached only when no factory supports the type, which is exactly when isSupported
        // returns false for it.
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }
}
