// Stand-in for sentry's Scope.IWithTransaction under the code's renamed name io.sentry.m3.
package io.sentry;

/** Receives the scope's current transaction (null when none). */
public interface m3 {
    void d(g1 transaction);
}
