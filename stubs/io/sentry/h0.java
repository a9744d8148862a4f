// Stand-in for sentry's Hint under the code's renamed name io.sentry.h0.
package io.sentry;

/** Extra data handed along with an event; sdkHint is the SDK's own one. */
public final class h0 {
    public Object sdkHint;
}
