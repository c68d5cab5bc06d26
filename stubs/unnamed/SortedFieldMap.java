// Stand-in for the protobuf runtime's SmallSortedMap: a map kept sorted by key. Its first
// maxArraySize entries are the array entries, the rest the overflow entries. Once made immutable,
// changes throw UnsupportedOperationException.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SortedFieldMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public final int maxArraySize;
    public final List<Item> entries = new ArrayList<>();
    public boolean isImmutable;

    public SortedFieldMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    public int getArrayEntryCount() {
        return Math.min(entries.size(), maxArraySize);
    }

    public Map.Entry<K, V> getArrayEntry(int index) {
        return entries.get(index);
    }

    public Iterable<Map.Entry<K, V>> getOverflowEntries() {
        return Collections.unmodifiableList(entries.subList(getArrayEntryCount(), entries.size()));
    }

    public void makeImmutable() {
        isImmutable = true;
    }

    void checkMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    /** Index of the key, or -(insertion point) - 1 when absent. */
    private int find(K key) {
        int low = 0;
        int high = entries.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(entries.get(mid).getKey());
            if (cmp == 0) {
                return mid;
            }
            if (cmp < 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        int index = find(key);
        if (index >= 0) {
            return entries.get(index).setValue(value);
        }
        entries.add(-(index + 1), new Item(key, value));
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = find((K) key);
        return index >= 0 ? entries.get(index).getValue() : null;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public int size() {
                return entries.size();
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                Iterator<Item> it = entries.iterator();
                return new Iterator<Map.Entry<K, V>>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        return it.next();
                    }

                    @Override
                    public void remove() {
                        checkMutable();
                        it.remove();
                    }
                };
            }
        };
    }

    public class Item extends AbstractMap.SimpleEntry<K, V> {
        public Item(K key, V value) {
            super(key, value);
        }

        @Override
        public V setValue(V value) {
            checkMutable();
            return super.setValue(value);
        }
    }
}
