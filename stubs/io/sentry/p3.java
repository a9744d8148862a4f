// Stand-in for sentry's ScopeCallback under the code's renamed name io.sentry.p3.
package io.sentry;

/** Configures a scope before a report. */
public interface p3 {
    void g(v0 scope);
}
