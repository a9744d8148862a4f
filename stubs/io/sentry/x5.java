// Stand-in for sentry's TraceContext under the code's renamed name io.sentry.x5.
package io.sentry;

/** The trace of an event. */
public final class x5 {
    public final io.sentry.protocol.t traceId;
    public final z5 spanId;
    public final String environment;
    public final String release;
    public String t;

    public x5(io.sentry.protocol.t traceId, z5 spanId, String environment, String release) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.environment = environment;
        this.release = release;
    }
}
