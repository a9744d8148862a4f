// Stand-in for sentry's TransactionFinishedCallback under the code's renamed name io.sentry.y5.
package io.sentry;

/** Told when a transaction finishes. */
public interface y5 {
    void e(w5 transaction);
}
