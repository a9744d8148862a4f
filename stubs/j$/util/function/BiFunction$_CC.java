// Stand-in for the desugared-library companion j$.util.function.BiFunction$_CC.
package j$.util.function;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class BiFunction$_CC {
    private BiFunction$_CC() {
    }

    public static <T, U, R, V> BiFunction<T, U, V> $default$andThen(BiFunction<T, U, R> first, Function<? super R, ? extends V> after) {
        return (t, u) -> after.apply(first.apply(t, u));
    }
}
