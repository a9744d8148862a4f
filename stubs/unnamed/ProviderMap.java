// Stand-in for androidx.arch.core's SafeIterableMap, under the name the code uses: providers by
// key, iterated in the order they were added.
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** An insertion-ordered map that is iterated by entries. */
public final class ProviderMap implements Iterable<Map.Entry<String, StateProvider>> {
    private final LinkedHashMap<String, StateProvider> map = new LinkedHashMap<>();

    /** Stores value unless key has one; returns the value key already had, or null. */
    public StateProvider putIfAbsent(String key, StateProvider value) {
        return map.putIfAbsent(key, value);
    }

    @Override
    public Iterator<Map.Entry<String, StateProvider>> iterator() {
        return map.entrySet().iterator();
    }
}
