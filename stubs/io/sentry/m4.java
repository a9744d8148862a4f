// Stand-in for sentry's SentryEvent under the code's renamed name io.sentry.m4: what the session
// update reads (exception info, errored flag, request).
package io.sentry;

/** An event. */
public final class m4 {
    public io.sentry.protocol.s exception;
    public boolean errored;
    public io.sentry.protocol.n o;

    /** The unhandled exception info, or null. */
    public io.sentry.protocol.s c() {
        return exception;
    }

    /** Whether the event is an error. */
    public boolean d() {
        return errored;
    }
}
