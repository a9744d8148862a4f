// Stand-in for guava's Futures.transform, used under this renamed name.
package unnamed;

import java.util.function.Function;

/** Derived futures. */
public final class FutureTransforms {
    private FutureTransforms() {
    }

    public static ChainedFuture transform(ResultFuture input, Function function) {
        return new ChainedFuture(input, function);
    }
}
