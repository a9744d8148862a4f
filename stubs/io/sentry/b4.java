// Stand-in for sentry's Scope under the code's renamed name io.sentry.b4: only its options.
package io.sentry;

/** A scope with the options it belongs to. */
public final class b4 {
    public final m5 b;

    public b4(m5 options) {
        this.b = options;
    }
}
