// Stand-in for sentry's ITransaction under the code's renamed name io.sentry.g1.
package io.sentry;

/** A performance transaction. */
public interface g1 {
    String getName();
}
