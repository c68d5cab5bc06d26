package unnamed;

/**
 * Stateless. The input must be a LiteMessage, otherwise the cast throws ClassCastException.
 */
public final class ReplyFunction implements Transformer {

    // Delegates to the message's dispatch with operation code 4.
    @Override
    public final Object transform(Object input) {
        return ((LiteMessage) input).dispatch(4, null, null);
    }
}
