// Stand-in for sentry's Scope.IWithSession under the code's renamed name io.sentry.l3.
package io.sentry;

/** Receives the scope's current session (null when none). */
public interface l3 {
    void c(v5 session);
}
