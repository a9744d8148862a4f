// Stand-in for sentry's ISentryLifecycleToken under the code's renamed name io.sentry.s: closing
// it releases the lock it was taken from.
package io.sentry;

/** A held lock. */
public interface s extends AutoCloseable {
    @Override
    void close();
}
