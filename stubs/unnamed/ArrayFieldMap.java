// Stand-in for the field map the protobuf runtime's SmallSortedMap.newFieldMap makes: freezing it
// also makes the lists of repeated fields unmodifiable.
package unnamed;

import java.util.Collections;
import java.util.List;

public class ArrayFieldMap<K extends FieldDescriptor<K>> extends SortedFieldMap<K, Object> {
    public ArrayFieldMap(int maxArraySize) {
        super(maxArraySize);
    }

    @Override
    public void makeImmutable() {
        if (!isImmutable) {
            for (Item entry : entries) {
                if (entry.getKey().isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List<?>) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
