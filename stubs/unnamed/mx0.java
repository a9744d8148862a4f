// Stand-in for Guava's ImmutableListMultimap, renamed mx0 in the code: keys in insertion order (p),
// each with its list of values.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class mx0 {
    public final Map<Object, lx0> p;

    public mx0(Map<Object, lx0> entries) {
        this.p = entries;
    }

    /** The values of key, empty when there are none. */
    public lx0 i(Object key) {
        lx0 values = p.get(key);
        return values == null ? x02.p : values;
    }

    static mx0 copyOf(Map<String, ? extends java.util.List> lists) {
        LinkedHashMap<Object, lx0> entries = new LinkedHashMap<>();
        for (Map.Entry<String, ? extends java.util.List> entry : lists.entrySet()) {
            entries.put(entry.getKey(), new x02(entry.getValue().toArray()));
        }
        return new mx0(entries);
    }
}
