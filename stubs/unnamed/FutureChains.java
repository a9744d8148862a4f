// Stand-in for guava's Futures.transformAsync with a direct executor, used under this renamed name.
package unnamed;

import java.util.concurrent.ExecutionException;

/** Chains futures: the next step starts when the first future completes. */
public final class FutureChains {
    private FutureChains() {
    }

    /**
     * A future of the step's future: once input completes, step gets its value and the result
     * completes as the step's future does. A failure of input or of the step fails the result.
     */
    public static ResultFuture chain(ResultFuture input, AsyncStep step) {
        ListFuture result = new ListFuture();
        input.addListener(() -> {
            ResultFuture next;
            try {
                next = step.apply(input.get());
            } catch (ExecutionException e) {
                result.setException(e.getCause());
                return;
            } catch (Throwable t) {
                result.setException(t);
                return;
            }
            next.addListener(() -> {
                try {
                    result.set(next.get());
                } catch (ExecutionException e) {
                    result.setException(e.getCause());
                } catch (Throwable t) {
                    result.setException(t);
                }
            }, Runnable::run);
        }, Runnable::run);
        return result;
    }
}
