// Stand-in for androidx.concurrent:concurrent-futures' failure holder (AbstractResolvableFuture's
// Failure), under the shortened name the code uses: the value a resolvable future holds once it
// failed.
package androidx.concurrent.futures;

/** The exception a future failed with. */
public final class a {
    public final Throwable exception;

    public a(Throwable exception) {
        if (exception == null) {
            throw new NullPointerException();
        }
        this.exception = exception;
    }
}
