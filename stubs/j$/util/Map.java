// Stand-in for the desugared library's j$.util.Map: the Map interface as the desugared code
// names it, declaring the default methods that such maps implement by calling Map$_CC.
package j$.util;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Map {
    Object compute(Object key, BiFunction function);

    Object computeIfAbsent(Object key, Function function);

    Object computeIfPresent(Object key, BiFunction function);

    void forEach(BiConsumer consumer);

    Object merge(Object key, Object value, BiFunction function);

    void replaceAll(BiFunction function);
}
