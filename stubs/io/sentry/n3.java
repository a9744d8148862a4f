// Stand-in for sentry's Scope (its propagation context) under the code's renamed name
// io.sentry.n3.
package io.sentry;

/** A scope's propagation context. */
public final class n3 {
    public final l s = new l();
}
