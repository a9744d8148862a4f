// Stand-in for the finished-transaction type sentry's TransactionFinishedCallback receives, under
// the code's renamed name io.sentry.w5.
package io.sentry;

/** A finished transaction. */
public interface w5 {
}
