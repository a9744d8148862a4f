// Stand-in for Guava's RegularImmutableMap factory, renamed c12 in the code: a map built from
// alternating keys and values.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class c12 {
    private c12() {
    }

    /** A fixed map of the first size pairs in keysAndValues; builder is unused. */
    public static Map g(int size, Object[] keysAndValues, Object builder) {
        LinkedHashMap map = new LinkedHashMap();
        for (int index = 0; index < size; index++) {
            map.put(keysAndValues[2 * index], keysAndValues[2 * index + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
