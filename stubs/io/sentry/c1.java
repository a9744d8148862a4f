// Stand-in for sentry's ISerializer under the code's renamed name io.sentry.c1. Reports are not
// sent, so nothing is serialized.
package io.sentry;

import java.io.Writer;

/** Writes report items; writes nothing. */
public final class c1 {
    public void d(Object item, Writer writer) {
    }
}
