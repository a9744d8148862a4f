// Stand-in for sentry's performance collector under the code's renamed name io.sentry.m: it
// collects nothing, so a transaction's measurements are empty.
package io.sentry;

import java.util.ArrayList;
import java.util.List;

/** Collects measurements during a transaction. */
public final class m {
    /** The measurements taken during the transaction; none are taken. */
    public List e(t5 tracer) {
        return new ArrayList();
    }
}
