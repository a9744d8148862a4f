// Stand-in for sentry's PropagationContext under the code's renamed name io.sentry.l.
package io.sentry;

/** Trace and span ids carried from one event to the next. */
public final class l {
    public Object b = new io.sentry.protocol.t();
    public Object c = new z5();
}
