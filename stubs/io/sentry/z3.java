// Stand-in for a sentry envelope item under the code's renamed name io.sentry.z3 (nothing is sent).
package io.sentry;

/** A report item. */
public final class z3 {
}
