/*
 * Stores protocol-message field values in a SortedFieldMap keyed by descriptors and computes their
 * wire sizes. setField checks each value against the descriptor's Java type and copies repeated
 * lists. mergeField appends repeated items and merges message values into any value already
 * stored. clone rebuilds a fresh set through setField. The hasLazyField flag, set when a
 * LazyProtoField is stored, decides whether iterator wraps entries in LazyEntryIterator. The size
 * helpers nest: computeFieldSize calls computeElementSize per element, which adds tag bytes to
 * computeElementSizeNoTag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds field values keyed by descriptor. Repeated fields are stored as lists, and a
 * LazyProtoField may stand in for a message value.
 */
public final class FieldSet<T extends FieldDescriptor<T>> {
    /**
     * Shared empty set that is immutable from construction.
     */
    public static final FieldSet DEFAULT_INSTANCE = new FieldSet(true);
    /**
     * Values are single objects or, for repeated fields, Lists; scans read the array entries first
     * and then the overflow entries.
     */
    public final SortedFieldMap<T, Object> fields;
    /**
     * Copied as is by clone, so a clone wraps lazy entries whenever the source did.
     */
    public boolean hasLazyField;
    /**
     * Guards makeImmutable, so the map is locked at most once.
     */
    public boolean isImmutable;

    /**
     * Returns tag bytes plus payload bytes; for a GROUP the tag size is doubled, so a 1-byte tag
     * and a 10-byte message give 12.
     */
    public static int computeElementSize(ProtoFieldType type, int number, Object value) {
        int tagSize = ProtoSizes.computeTagSize(number);
        if (type == ProtoFieldType.GROUP) {
            // A group value must be a message, or the cast throws ClassCastException.
            LazyMessage message = (LazyMessage) value;
            // A group has both a start tag and an end tag.
            tagSize <<= 1;
        }
        return computeElementSizeNoTag(type, value) + tagSize;
    }

    /**
     * Null throws NullPointerException. Otherwise the value's class must match the field's Java
     * type. ENUM also takes a raw Integer, BYTE_STRING also takes byte[], and MESSAGE also takes a
     * LazyProtoField.
     */
    public static void checkFieldType(ProtoFieldType fieldType, Object obj) {
        Objects.requireNonNull(obj);
        boolean valid;
        // The switch is on the Java type, so every field type whose javaType is INT accepts only
        // Integer.
        switch (fieldType.javaType) {
            case INT: {
                valid = obj instanceof Integer;
                break;
            }
            case LONG: {
                valid = obj instanceof Long;
                break;
            }
            case FLOAT: {
                valid = obj instanceof Float;
                break;
            }
            case DOUBLE: {
                valid = obj instanceof Double;
                break;
            }
            case BOOLEAN: {
                valid = obj instanceof Boolean;
                break;
            }
            case STRING: {
                valid = obj instanceof String;
                break;
            }
            case BYTE_STRING: {
                valid = (obj instanceof ByteString) || (obj instanceof byte[]);
                break;
            }
            case ENUM: {
                valid = (obj instanceof Integer) || (obj instanceof EnumLite);
                break;
            }
            case MESSAGE: {
                valid = (obj instanceof LazyMessage) || (obj instanceof LazyProtoField);
                break;
            }
            // Any Java type not listed above is rejected.
            default: {
                valid = false;
            }
        }
        if (!valid) {
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
    }

    /**
     * Non-repeated fields are one tagged element. For unpacked repeated fields each element
     * carries its own tag, so three items pay for three tags, and an empty list costs 0. Packed
     * fields use one tag, a varint length, then untagged payloads: payloads summing to 10 bytes
     * give computeTagSize(number) + 10 + computeUInt32Size(10), and an empty packed list still
     * counts its tag and length. A repeated value that is not a List throws ClassCastException.
     */
    public static int computeFieldSize(FieldDescriptor<?> descriptor, Object value) {
        ProtoFieldType fieldType = descriptor.getFieldType();
        int number = descriptor.getNumber();
        if (!descriptor.isRepeated()) {
            return computeElementSize(fieldType, number, value);
        }
        if (!descriptor.isPacked()) {
            int dataSize = 0;
            for (Object element : (List<?>) value) {
                dataSize += computeElementSize(fieldType, number, element);
            }
            return dataSize;
        }
        List list = (List<?>) value;
        int dataSize = 0;
        for (Object element : list) {
            dataSize += computeElementSizeNoTag(fieldType, element);
        }
        return ProtoSizes.computeTagSize(number) + dataSize + ProtoSizes.computeUInt32Size(dataSize);
    }

    /**
     * Fixed-width types return a constant byte count; the discarded unboxing calls make a wrong
     * type throw ClassCastException and null throw NullPointerException. MESSAGE adds a varint
     * length prefix to the serialized size, while GROUP returns the bare size because
     * computeElementSize counts its extra tag.
     */
    public static int computeElementSizeNoTag(ProtoFieldType fieldType, Object value) {
        switch (fieldType) {
            case DOUBLE: {
                ((Double) value).doubleValue();
                return 8;
            }
            case FLOAT: {
                ((Float) value).floatValue();
                return 4;
            }
            case INT64:
                return ProtoSizes.computeInt64Size((Long) value);
            case UINT64:
                return ProtoSizes.computeInt64Size((Long) value);
            case INT32:
                return ProtoSizes.computeInt32Size((Integer) value);
            case FIXED64:
            case SFIXED64: {
                ((Long) value).longValue();
                return 8;
            }
            case FIXED32:
            case SFIXED32: {
                ((Integer) value).intValue();
                return 4;
            }
            case BOOL: {
                ((Boolean) value).booleanValue();
                return 1;
            }
            case GROUP: {
                LazyMessage message = (LazyMessage) value;
                return message.getSerializedSize();
            }
            case MESSAGE: {
                if (value instanceof LazyProtoField) {
                    LazyProtoField field = (LazyProtoField) value;
                    int fieldSize = field.getSerializedSize();
                    return ProtoSizes.computeUInt32Size(fieldSize) + fieldSize;
                } else {
                    LazyMessage message = (LazyMessage) value;
                    int messageSize = message.getSerializedSize();
                    return ProtoSizes.computeUInt32Size(messageSize) + messageSize;
                }
            }
            case STRING: {
                // STRING also accepts a ByteString, sized as bytes.
                if (value instanceof ByteString) {
                    return ProtoSizes.computeBytesSize((ByteString) value);
                }
                return ProtoSizes.computeStringSize((String) value);
            }
            case BYTES: {
                if (value instanceof ByteString) {
                    return ProtoSizes.computeBytesSize((ByteString) value);
                }
                // A byte[] gets a varint length prefix, so 5 bytes cost computeUInt32Size(5) + 5.
                byte[] arr = (byte[]) value;
                int length = arr.length;
                return ProtoSizes.computeUInt32Size(length) + length;
            }
            case UINT32: {
                return ProtoSizes.computeUInt32Size((Integer) value);
            }
            case SINT32: {
                return ProtoSizes.computeSInt32Size((Integer) value);
            }
            case SINT64: {
                return ProtoSizes.computeSInt64Size((Long) value);
            }
            case ENUM: {
                // Enums are sized by their number as int32, whether given as EnumLite or raw
                // Integer.
                if (value instanceof EnumLite) {
                    return ProtoSizes.computeInt32Size(((EnumLite) value).getNumber());
                } else {
                    return ProtoSizes.computeInt32Size((Integer) value);
                }
            }
            // Reached only by a ProtoFieldType constant not handled above.
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }

    /**
     * Sizes an entry as a message-set item only when its key is a singular, unpacked message
     * field; every other key falls back to computeFieldSize. The item sums a doubled tag from
     * computeUInt32Size(8), the field number as a tagged value from computeTaggedSize(2, number),
     * a tag from computeUInt32Size(24), and the payload with its varint length. The LazyProtoField
     * and LazyMessage branches differ only in where the payload size comes from.
     */
    public static int computeMessageSetEntrySize(Map.Entry entry) {
        FieldDescriptor key = (FieldDescriptor) entry.getKey();
        Object value = entry.getValue();
        if (key.getLiteJavaType() != ProtoJavaType.MESSAGE || key.isRepeated() || key.isPacked()) {
            return computeFieldSize(key, value);
        }
        int number = key.getNumber();
        if (value instanceof LazyProtoField) {
            LazyProtoField field = (LazyProtoField) value;
            int tagSize = ProtoSizes.computeUInt32Size(8) << 1;
            int typeIdSize = ProtoSizes.computeTaggedSize(2, number);
            int messageTagSize = ProtoSizes.computeUInt32Size(24);
            int dataSize = field.getSerializedSize();
            int lengthSize = ProtoSizes.computeUInt32Size(dataSize);
            return lengthSize + dataSize + messageTagSize + (typeIdSize + tagSize);
        }
        LazyMessage message = (LazyMessage) value;
        int tagSize = ProtoSizes.computeUInt32Size(8) << 1;
        int typeIdSize = ProtoSizes.computeTaggedSize(2, number);
        int messageTagSize = ProtoSizes.computeUInt32Size(24);
        int dataSize = message.getSerializedSize();
        int lengthSize = ProtoSizes.computeUInt32Size(dataSize);
        return lengthSize + dataSize + messageTagSize + (typeIdSize + tagSize);
    }

    /**
     * Returns null when the descriptor has no entry; mergeField relies on this to start a new list
     * or store a first message.
     */
    public final Object getField(T descriptor) {
        Object value = this.fields.get(descriptor);
        if (value instanceof LazyProtoField) {
            // Lazy field values cannot be read here.
            throw new NoSuchMethodError();
        }
        return value;
    }

    /**
     * Repeated items are copied and appended to the stored list, or to a new one, so [a] merged
     * with [b, c] becomes [a, b, c] in the same list object. A message value is copied in if
     * absent and otherwise merged with the current value. Any other value overwrites.
     */
    public final void mergeField(Map.Entry<T, Object> entry) {
        T descriptor = entry.getKey();
        Object value = entry.getValue();
        if (value instanceof LazyProtoField) {
            // Lazy field values cannot be merged here.
            throw new NoSuchMethodError();
        }
        if (descriptor.isRepeated()) {
            Object current = getField(descriptor);
            if (current == null) {
                current = new ArrayList();
            }
            for (Object item : (List<?>) value) {
                ((List<Object>) current).add(copyValue(item));
            }
            // Needed for a new list; for an existing list it stores the same object again.
            this.fields.put(descriptor, current);
        } else if (descriptor.getLiteJavaType() == ProtoJavaType.MESSAGE) {
            Object current = getField(descriptor);
            if (current == null) {
                this.fields.put(descriptor, copyValue(value));
            } else {
                LazyMessage merged;
                // A stored builder is merged through mergeMessage, which also casts the incoming
                // value to MessageBuilder; a built message is turned into a builder, merged and
                // rebuilt.
                if (current instanceof MessageBuilder) {
                    merged = descriptor.mergeMessage((MessageBuilder) current, (MessageBuilder) value);
                } else {
                    merged = descriptor.mergeIntoBuilder(((LazyMessage) current).toBuilder(), (LazyMessage) value).build();
                }
                this.fields.put(descriptor, merged);
            }
        } else {
            this.fields.put(descriptor, copyValue(value));
        }
    }

    /**
     * Builders are replaced by their buildPartial result, and byte arrays are cloned so the set
     * holds its own array; any other value is returned as the same object.
     */
    public static Object copyValue(Object value) {
        if (value instanceof MessageBuilder) {
            return ((MessageBuilder) value).buildPartial();
        }
        if (value instanceof byte[]) {
            byte[] arr = (byte[]) value;
            int length = arr.length;
            byte[] result = new byte[length];
            System.arraycopy(arr, 0, result, 0, length);
            return result;
        }
        return value;
    }

    /**
     * Mutable set, also used as the target of clone.
     */
    public FieldSet() {
        this.fields = new ArrayFieldMap(16);
    }

    /**
     * The flag is not read, so this constructor always yields an immutable set.
     */
    public FieldSet(boolean immutable) {
        this.fields = new ArrayFieldMap(0);
        makeImmutable();
    }

    /**
     * Non-message fields always pass. A repeated field passes only if every element is
     * initialized, so an empty list passes. A LazyProtoField passes without being checked. Any
     * other value type throws.
     */
    public static <T extends FieldDescriptor<T>> boolean isEntryInitialized(Map.Entry<T, Object> entry) {
        T descriptor = entry.getKey();
        if (descriptor.getLiteJavaType() != ProtoJavaType.MESSAGE) {
            return true;
        }
        if (descriptor.isRepeated()) {
            for (LazyMessage message : (List<LazyMessage>) entry.getValue()) {
                if (!message.isInitialized()) {
                    return false;
                }
            }
            return true;
        }
        Object value = entry.getValue();
        if (value instanceof LazyMessage) {
            LazyMessage message = (LazyMessage) value;
            return message.isInitialized();
        }
        if (value instanceof LazyProtoField) {
            return true;
        }
        throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
    }

    /**
     * Stops at the first entry that fails; an empty set counts as initialized.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < this.fields.getArrayEntryCount(); i++) {
            if (!isEntryInitialized(this.fields.getArrayEntry(i))) {
                return false;
            }
        }
        Iterator<Map.Entry<T, Object>> it = this.fields.getOverflowEntries().iterator();
        while (it.hasNext()) {
            if (!isEntryInitialized(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * LazyProtoField entries are wrapped only after setField has flagged one. Nothing here clears
     * that flag.
     */
    public final Iterator<Map.Entry<T, Object>> iterator() {
        if (this.hasLazyField) {
            return new LazyEntryIterator<T>(this.fields.entrySet().iterator());
        }
        return this.fields.entrySet().iterator();
    }

    @Override
    public final Object clone() {
        // Entries go through setField, so values are type-checked again and each repeated list
        // becomes a new ArrayList whose elements are shared with the source. The copy is mutable
        // even when the source is not.
        FieldSet<T> clonedSet = new FieldSet<T>();
        for (int i = 0; i < this.fields.getArrayEntryCount(); i++) {
            Map.Entry<T, Object> entry = this.fields.getArrayEntry(i);
            clonedSet.setField(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<T, Object> entry : this.fields.getOverflowEntries()) {
            clonedSet.setField(entry.getKey(), entry.getValue());
        }
        // Overwrites whatever setField set, so the clone's flag always equals the source's.
        clonedSet.hasLazyField = this.hasLazyField;
        return clonedSet;
    }

    /**
     * A repeated value must be a List. It is copied into a new ArrayList, so later changes to the
     * caller's list have no effect. hasLazyField is set only by a non-repeated LazyProtoField.
     */
    public final void setField(T descriptor, Object value) {
        if (descriptor.isRepeated()) {
            if (!(value instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            ArrayList list = new ArrayList();
            list.addAll((List) value);
            for (Object obj : list) {
                // One bad element rejects the whole list before anything is stored.
                checkFieldType(descriptor.getFieldType(), obj);
            }
            value = list;
        } else {
            // A null value throws here through requireNonNull.
            checkFieldType(descriptor.getFieldType(), value);
        }
        if (value instanceof LazyProtoField) {
            this.hasLazyField = true;
        }
        this.fields.put(descriptor, value);
    }

    /**
     * Equality and hashCode depend only on the map; the lazy and immutable flags are ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        FieldSet that = (FieldSet) o;
        return this.fields.equals(that.fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * Repeated calls return at once after the first.
     */
    public final void makeImmutable() {
        if (this.isImmutable) {
            return;
        }
        this.fields.makeImmutable();
        this.isImmutable = true;
    }
}
