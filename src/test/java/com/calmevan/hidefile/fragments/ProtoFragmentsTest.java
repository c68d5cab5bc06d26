/*
 * Exercises a protobuf-style FieldSet and its helpers using minimal descriptor, message and
 * builder classes. Desc supplies a field number, a wire type and repeated/packed flags, and orders
 * fields by number; Msg reports a fixed serialized size, and Bld carries a size that merging adds
 * to. The tests cover encoded sizes, type checks, sorted storage, copying on set and on clone,
 * merging, immutability, lazy-field equality and size, leaf iteration over a byte-string tree, and
 * factory lookup in a registry.
 */
package com.calmevan.hidefile.fragments;

import static org.junit.Assert.*;
import static unnamed.FieldSet.computeFieldSize;
import static unnamed.ProtoFieldType.*;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;
import unnamed.*;

public class ProtoFragmentsTest {
    static final class Desc implements FieldDescriptor<Desc> {
        final int number;
        final ProtoFieldType type;
        final boolean repeated, packed;

        Desc(int n, ProtoFieldType t, boolean r, boolean p) {
            number = n;
            type = t;
            repeated = r;
            packed = p;
        }

        public int getNumber() { return number; }
        public ProtoFieldType getFieldType() { return type; }
        public ProtoJavaType getLiteJavaType() { return type.javaType; }
        public boolean isRepeated() { return repeated; }
        public boolean isPacked() { return packed; }
        /**
         * Fields are ordered by number alone.
         */
        public int compareTo(Desc o) { return Integer.compare(number, o.number); }
        public LazyMessage mergeMessage(MessageBuilder to, MessageBuilder from) { return null; }

        public MessageBuilder mergeIntoBuilder(MessageBuilder to, LazyMessage from) {
            ((Bld) to).size += from.getSerializedSize();
            return to;
        }
    }

    static final class Msg implements LazyMessage {
        final int size;
        boolean init = true;

        Msg(int size) { this.size = size; }
        public int getSerializedSize() { return size; }
        public boolean isInitialized() { return init; }
        public ByteString toByteString() { return new LeafNode(new byte[size]); }
        public MessageBuilder toBuilder() { return new Bld(size); }
        public LazyMessage getDefaultInstance() { return new Msg(0); }
        /**
         * Equality by size lets the tests compare built messages by value.
         */
        @Override public boolean equals(Object o) { return o instanceof Msg && ((Msg) o).size == size; }
        @Override public int hashCode() { return size; }
    }

    static final class Bld implements MessageBuilder {
        int size;

        Bld(int size) { this.size = size; }
        public LazyMessage build() { return new Msg(size); }
        public LazyMessage buildPartial() { return new Msg(size); }
    }

    static Desc d(int number, ProtoFieldType type) { return new Desc(number, type, false, false); }

    static Desc rep(int number, ProtoFieldType type, boolean packed) {
        return new Desc(number, type, true, packed);
    }

    static Map.Entry<Desc, Object> entry(Desc desc, Object value) {
        return new AbstractMap.SimpleEntry<>(desc, value);
    }

    static LazyProtoField lazy(LazyMessage message, byte... bytes) {
        LazyProtoField field = new LazyProtoField();
        field.lazyMessage = message;
        // With no bytes given, the field holds only its message, or nothing when message is null.
        field.bytes = bytes.length == 0 ? null : new LeafNode(bytes);
        return field;
    }

    @Test
    public void fieldSizes() {
        List<Integer> ints = Arrays.asList(1, 2, 300);
        // Packed: 1 tag byte, 1 length byte, and a payload of 1+1+2 (300 needs two varint bytes),
        // giving 6.
        assertEquals(6, computeFieldSize(rep(1, INT32, true), ints));
        // Unpacked: each element carries its own tag, so (1+1)+(1+1)+(1+2) = 7.
        assertEquals(7, computeFieldSize(rep(1, INT32, false), ints));
        // An empty packed list still counts its tag and a zero length, giving 2 bytes.
        assertEquals(2, computeFieldSize(rep(1, UINT32, true), Collections.emptyList()));
        // A negative INT32 is sign-extended to a 10-byte varint, and with 1 tag byte that gives
        // 11.
        assertEquals(11, computeFieldSize(d(1, INT32), -1));
        // SINT64 zigzag-encodes -1 as 1, so the value takes one byte plus the tag.
        assertEquals(2, computeFieldSize(d(1, SINT64), -1L));
        assertEquals(9, computeFieldSize(d(1, SFIXED64), 5L));
        // Field 16's tag (130) and the length 200 each take 2 varint bytes: 2 + 2 + 200 = 204.
        assertEquals(204, computeFieldSize(d(16, MESSAGE), new Msg(200)));
        // A group has a start and an end tag and no length: 1 + 5 + 1.
        assertEquals(7, computeFieldSize(d(1, GROUP), new Msg(5)));
        // A lazy field with bytes is sized by its 3 bytes rather than its 9-byte message: 1 + 1 +
        // 3.
        assertEquals(5, computeFieldSize(d(1, MESSAGE), lazy(new Msg(9), (byte) 1, (byte) 2, (byte) 3)));
        // Enum number 150 takes 2 varint bytes, plus the tag.
        assertEquals(3, computeFieldSize(d(1, ENUM), (EnumLite) () -> 150));
        // The string is sized in UTF-8, where this character takes 2 bytes: 1 + 1 + 2.
        assertEquals(4, computeFieldSize(d(1, STRING), "\u00e9"));
        assertEquals(3, computeFieldSize(d(1, BYTES), new byte[1]));
        // The boxed type must match the wire type; a Long given for FIXED32 fails the cast.
        assertThrows(ClassCastException.class, () -> FieldSet.computeElementSizeNoTag(FIXED32, 1L));
        // Message-set item: two group tags, type id 100 as field 2, then tag 3 and the message.
        assertEquals(16, FieldSet.computeMessageSetEntrySize(entry(d(100, MESSAGE), new Msg(10))));
        // A repeated field is sized as a plain field rather than a message-set item: field 100's
        // tag takes 2 bytes, then length 1 and 10 bytes, giving 13.
        assertEquals(13, FieldSet.computeMessageSetEntrySize(
                entry(rep(100, MESSAGE, false), Arrays.asList(new Msg(10)))));
    }

    @Test
    public void typeChecksAndInitialization() {
        FieldSet.checkFieldType(ENUM, 3);
        FieldSet.checkFieldType(BYTES, new byte[0]);
        // A lazy field passes the MESSAGE check just as a message does.
        FieldSet.checkFieldType(MESSAGE, new LazyProtoField());
        assertThrows(IllegalArgumentException.class, () -> FieldSet.checkFieldType(INT32, 1L));
        // Null is refused with NullPointerException, not IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> FieldSet.checkFieldType(STRING, null));
        FieldSet<Desc> set = new FieldSet<>();
        // A repeated field must be given a list.
        assertThrows(IllegalArgumentException.class, () -> set.setField(rep(1, INT32, false), 1));
        // Each element is checked, and one bad element fails the whole call.
        assertThrows(IllegalArgumentException.class,
                () -> set.setField(rep(1, INT32, false), Arrays.asList(1, "x")));
        // Neither failed call left an entry behind.
        assertTrue(set.fields.isEmpty());
        // An empty repeated message list and a lazy field with no message both count as
        // initialized.
        set.setField(rep(1, MESSAGE, false), Collections.emptyList());
        set.setField(d(2, MESSAGE), lazy(null));
        assertTrue(set.isInitialized());
        Msg unset = new Msg(1);
        unset.init = false;
        set.setField(d(3, MESSAGE), unset);
        // One uninitialized message makes the whole set uninitialized.
        assertFalse(set.isInitialized());
    }

    @Test
    public void setFieldSortsCopiesAndClones() {
        FieldSet<Desc> set = new FieldSet<>();
        List<Integer> list = new ArrayList<>(Arrays.asList(1, 2));
        Desc r = rep(40, INT32, false);
        set.setField(r, list);
        // The stored list is a copy, so later changes to the caller's list do not show.
        list.add(3);
        assertEquals(Arrays.asList(1, 2), set.getField(r));
        List<Integer> expected = new ArrayList<>();
        for (int n = 20; n >= 1; n--) {
            set.setField(d(n, INT32), n); // more fields than the map's 16 array slots
            expected.add(21 - n);
        }
        expected.add(40);
        List<Integer> numbers = new ArrayList<>();
        // Iteration is in field-number order whatever the insertion order: 1 to 20, then 40.
        for (Iterator<Map.Entry<Desc, Object>> it = set.iterator(); it.hasNext(); ) {
            numbers.add(it.next().getKey().number);
        }
        assertEquals(expected, numbers);
        FieldSet<Desc> copy = (FieldSet<Desc>) set.clone();
        assertEquals(set, copy);
        // The clone keeps equality but holds its own copy of the repeated list.
        assertNotSame(set.getField(r), copy.getField(r));
        copy.setField(d(20, INT32), 99);
        // Changes to the clone leave the original untouched.
        assertEquals(20, set.getField(d(20, INT32)));
    }

    @Test
    public void mergeField() {
        FieldSet<Desc> set = new FieldSet<>();
        Desc bytes = rep(1, BYTES, false), msg = d(2, MESSAGE), num = d(3, INT32);
        byte[] b = {7};
        set.mergeField(entry(bytes, Arrays.asList(b)));
        // Merging a repeated field appends, so two merges of one element give two elements.
        set.mergeField(entry(bytes, Arrays.asList(b)));
        List<?> stored = (List<?>) set.getField(bytes);
        assertEquals(2, stored.size());
        // The byte array is copied on merge.
        assertNotSame(b, stored.get(1));
        assertArrayEquals(b, (byte[]) stored.get(1));
        Bld builder = new Bld(4);
        set.mergeField(entry(msg, builder));
        // A message merged from a builder is built at merge time, so later changes to the builder
        // are not seen.
        builder.size = 50;
        assertEquals(new Msg(4), set.getField(msg));
        // Merging a message into a stored one goes through mergeIntoBuilder: 4 + 6 = 10.
        set.mergeField(entry(msg, new Msg(6)));
        assertEquals(new Msg(10), set.getField(msg));
        set.mergeField(entry(num, 1));
        // Scalars are replaced rather than combined, so the later value 2 wins.
        set.mergeField(entry(num, 2));
        assertEquals(2, set.getField(num));
    }

    @Test
    public void immutability() {
        assertThrows(UnsupportedOperationException.class,
                () -> FieldSet.DEFAULT_INSTANCE.setField(d(1, INT32), 1));
        FieldSet<Desc> set = new FieldSet<>();
        Desc r = rep(1, INT32, true);
        set.setField(r, Arrays.asList(1));
        LazyProtoField field = lazy(new Msg(2));
        set.setField(d(2, MESSAGE), field);
        // After this call, stored repeated lists reject changes and setField throws.
        set.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> ((List<Object>) set.getField(r)).add(2));
        assertThrows(UnsupportedOperationException.class, () -> set.setField(d(3, INT32), 3));
        // A clone of an immutable set accepts changes.
        FieldSet<Desc> copy = (FieldSet<Desc>) set.clone();
        copy.setField(d(3, INT32), 3);
        Iterator<Map.Entry<Desc, Object>> it = copy.iterator();
        assertEquals(Arrays.asList(1), it.next().getValue());
        // Iteration hands out the lazy field's message itself, not the LazyProtoField holding it.
        assertSame(field.lazyMessage, it.next().getValue());
    }

    @Test
    public void lazyFieldEqualityAndSize() {
        // An empty lazy field has size 0, and two empty ones are equal.
        assertEquals(0, new LazyProtoField().getSerializedSize());
        assertEquals(new LazyProtoField(), new LazyProtoField());
        assertEquals(lazy(null, (byte) 1), lazy(null, (byte) 1));
        assertNotEquals(lazy(null, (byte) 1), lazy(null, (byte) 2));
        LazyProtoField both = lazy(new Msg(10), (byte) 1, (byte) 2, (byte) 3);
        LazyProtoField message = lazy(new Msg(10));
        // With both bytes and a message, the size comes from the 3 bytes; with only a message, it
        // comes from that message's size of 10.
        assertEquals(3, both.getSerializedSize());
        assertEquals(10, message.getSerializedSize());
        // Fields with the same message are equal even if only one of them has bytes.
        assertEquals(message, both);
        // When no bytes are held, they come from the message's toByteString, here 10 bytes.
        assertEquals(10, message.getCachedBytes().size());
        // Against a field holding nothing, the message is compared with the default instance.
        assertEquals(lazy(new Msg(0)), new LazyProtoField());
        // Msg(10) differs from the default instance Msg(0), so these are unequal.
        assertNotEquals(new LazyProtoField(), lazy(new Msg(10)));
    }

    @Test
    public void nodeIteratorSkipsEmptyLeaves() {
        LeafNode a = new LeafNode(new byte[1]), b = new LeafNode(new byte[2]), c = new LeafNode(new byte[3]);
        LeafNode empty = new LeafNode(new byte[0]);
        // Leaves in tree order are a, empty, empty, b, empty, c; the empty leaves are passed over.
        NodeIterator it = new NodeIterator(new BranchNode(new BranchNode(a, empty),
                new BranchNode(new BranchNode(empty, b), new BranchNode(empty, c))), null);
        assertSame(a, it.next());
        assertSame(b, it.next());
        assertSame(c, it.next());
        assertFalse(it.hasNext());
        // Past the last leaf, next() throws NoSuchElementException.
        assertThrows(NoSuchElementException.class, () -> it.next());
        // A lone leaf given as the root is returned once, as itself.
        NodeIterator single = new NodeIterator(a, null);
        assertSame(a, single.next());
        assertFalse(single.hasNext());
    }

    static MessageFactory factory(Class<?> type, MessageTypeInfo info) {
        return new MessageFactory() {
            // Supports exactly one class and always returns the given info, which may be null.
            public boolean isSupported(Class<?> messageType) { return messageType == type; }
            public MessageTypeInfo messageInfoFor(Class<?> messageType) { return info; }
        };
    }

    @Test
    public void registryUsesFirstSupportingFactory() {
        MessageTypeInfo first = new MessageTypeInfo() {}, second = new MessageTypeInfo() {};
        // The Integer factory is skipped for String, and of the two String factories the first
        // one's info is returned.
        MultiFactoryRegistry registry = new MultiFactoryRegistry(factory(Integer.class, null),
                factory(String.class, first), factory(String.class, second));
        assertTrue(registry.isSupported(String.class));
        assertSame(first, registry.messageInfoFor(String.class));
        // An unsupported type throws, naming the class in the message.
        assertEquals("No factory is available for message type: java.lang.Long", assertThrows(
                UnsupportedOperationException.class, () -> registry.messageInfoFor(Long.class)).getMessage());
    }
}
