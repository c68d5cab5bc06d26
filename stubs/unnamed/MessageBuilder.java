// Stand-in for the protobuf runtime's MessageLite.Builder.
package unnamed;

public interface MessageBuilder {
    /** Builds the message, failing when required fields are missing. */
    LazyMessage build();

    /** Builds the message as it stands. */
    LazyMessage buildPartial();
}
