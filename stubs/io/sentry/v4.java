// Stand-in for a sentry envelope item under the code's renamed name io.sentry.v4 (nothing is sent).
package io.sentry;

/** A report item. */
public final class v4 {
}
