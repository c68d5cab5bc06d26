/*
 * Immutable map from class to value, copied from a Builder at construction so later changes to the
 * builder do not affect it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypeMap {

    /** A builder for {@link TypeMap} objects. */
    public static final class Builder {
        /**
         * Mutable and public. The TypeMap constructor copies it.
         */
        public final Map<Class<?>, Object> entries = new HashMap<>();
    }

    public final Map<Class<?>, Object> entries;

    public TypeMap(Builder builder) {
        this.entries = Collections.unmodifiableMap(new HashMap<>(builder.entries));
    }

}
