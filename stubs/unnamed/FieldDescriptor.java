// Stand-in for the protobuf runtime's FieldSet.FieldDescriptorLite: describes one field of a field
// set (number, type, repeated/packed) and merges message values. Ordered by field number.
package unnamed;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
    int getNumber();

    ProtoFieldType getFieldType();

    ProtoJavaType getLiteJavaType();

    boolean isRepeated();

    boolean isPacked();

    /** Merges from into the builder to and returns the merged message. */
    LazyMessage mergeMessage(MessageBuilder to, MessageBuilder from);

    /** Merges from into the builder to and returns that builder. */
    MessageBuilder mergeIntoBuilder(MessageBuilder to, LazyMessage from);
}
