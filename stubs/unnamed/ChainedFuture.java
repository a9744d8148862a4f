// Stand-in for guava's Futures.transform result (AbstractTransformFuture), used under this renamed
// name.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/** Completes with a function applied to the input future's value, or with its failure. */
public class ChainedFuture extends ListFuture {
    public ChainedFuture(ResultFuture input, Function function) {
        input.addListener(() -> {
            try {
                set(function.apply(input.get()));
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (Throwable t) {
                setException(t);
            }
        }, Runnable::run);
    }
}
