// Stand-in for the protobuf runtime's LazyField.LazyEntry: a field-set entry holding a lazy field,
// read as the message the field holds (nothing here parses bytes, so a field holding only bytes
// reads as null).
package unnamed;

import java.util.Map;

public final class LazyEntry<K> implements Map.Entry<K, Object> {
    public final Map.Entry<K, Object> entry;

    public LazyEntry(Map.Entry<K, Object> entry, ConstructionMarker marker) {
        this.entry = entry;
    }

    @Override
    public K getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        LazyProtoField field = (LazyProtoField) entry.getValue();
        return field == null ? null : field.lazyMessage;
    }

    @Override
    public Object setValue(Object value) {
        return entry.setValue(value);
    }
}
