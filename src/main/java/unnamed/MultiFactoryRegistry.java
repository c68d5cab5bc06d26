package unnamed;

public final class MultiFactoryRegistry implements MessageFactory {
    public MessageFactory[] factories;

    /**
     * Factories are consulted in array order, and the first one that supports a type wins.
     */
    public MultiFactoryRegistry(MessageFactory... messageInfoFactories) {
        this.factories = messageInfoFactories;
    }

    @Override
    public final boolean isSupported(Class<?> messageType) {
        MessageFactory[] messageFactories = this.factories;
        int i = 0;
        int length = messageFactories.length;
        while (i < length) {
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
                // When several factories support a type, the earliest one in the array supplies
                // its info.
                return messageFactory.messageInfoFor(messageType);
            }
        }
        String name = messageType.getName();
        // An empty class name yields just the bare message.
        name = name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: ");
        // Reached when no factory supports the type, which includes an empty factory array.
        throw new UnsupportedOperationException(name);
    }
}
