// Stand-in for sentry's SentryTracer under the code's renamed name io.sentry.t5: a transaction
// with its id, options and measurements; nothing is sent.
package io.sentry;

/** A performance transaction. */
public final class t5 implements g1, w5 {
    public final String name;
    public final io.sentry.protocol.t a = new io.sentry.protocol.t();
    public final Options r = new Options();
    public m q;

    public t5(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The transaction options the code reads: the frame tracking of its activity. */
    public static final class Options {
        public io.sentry.android.core.f u;
    }
}
