/*
 * Wraps an entry iterator so entries whose value is a LazyProtoField come out as LazyEntry
 * objects; FieldSet.iterator uses it once a lazy field is stored.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator<K> implements Iterator<Map.Entry<K, Object>> {
    public Iterator<Map.Entry<K, Object>> iterator;

    public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    /**
     * Entries holding a LazyProtoField are wrapped in a LazyEntry. Other entries pass through
     * unchanged.
     */
    @Override
    public final Map.Entry<K, Object> next() {
        Map.Entry<K, Object> entry = iterator.next();
        if (entry.getValue() instanceof LazyProtoField) {
            return new LazyEntry<>(entry, null);
        }
        return entry;
    }

    @Override
    public final void remove() {
        // Removes the last entry from the wrapped iterator, even when the caller saw it as a
        // LazyEntry.
        iterator.remove();
    }
}
