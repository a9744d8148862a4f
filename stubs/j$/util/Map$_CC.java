// Stand-in for the desugared-library companion j$.util.Map$_CC: the Map default methods, run by
// java.util.Map's own defaults on a view that hands every call on to the given map.
package j$.util;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class Map$_CC {
    private Map$_CC() {
    }

    private static <K, V> Map<K, V> view(Map<K, V> map) {
        return new AbstractMap<K, V>() {
            @Override
            public Set<Entry<K, V>> entrySet() {
                return map.entrySet();
            }

            @Override
            public V get(Object key) {
                return map.get(key);
            }

            @Override
            public boolean containsKey(Object key) {
                return map.containsKey(key);
            }

            @Override
            public V put(K key, V value) {
                return map.put(key, value);
            }

            @Override
            public V remove(Object key) {
                return map.remove(key);
            }
        };
    }

    public static <K, V> V $default$compute(Map<K, V> map, K key, BiFunction<? super K, ? super V, ? extends V> function) {
        return view(map).compute(key, function);
    }

    public static <K, V> V $default$computeIfAbsent(Map<K, V> map, K key, Function<? super K, ? extends V> function) {
        return view(map).computeIfAbsent(key, function);
    }

    public static <K, V> V $default$computeIfPresent(Map<K, V> map, K key, BiFunction<? super K, ? super V, ? extends V> function) {
        return view(map).computeIfPresent(key, function);
    }

    public static <K, V> void $default$forEach(Map<K, V> map, BiConsumer<? super K, ? super V> consumer) {
        view(map).forEach(consumer);
    }

    public static <K, V> V $default$merge(Map<K, V> map, K key, V value, BiFunction<? super V, ? super V, ? extends V> function) {
        return view(map).merge(key, value, function);
    }

    public static <K, V> void $default$replaceAll(Map<K, V> map, BiFunction<? super K, ? super V, ? extends V> function) {
        view(map).replaceAll(function);
    }
}
