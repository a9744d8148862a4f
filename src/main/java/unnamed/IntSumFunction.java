/*
 * Adds two boxed Integers into a boxed sum; the sum wraps on int overflow, and a null argument
 * throws NullPointerException on unboxing.
 */
package unnamed;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class IntSumFunction implements BiFunction {
    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object left, Object right) {
        return Integer.valueOf(((Integer) left).intValue() + ((Integer) right).intValue());
    }
}
