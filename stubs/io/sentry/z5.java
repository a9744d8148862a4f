// Stand-in for sentry's SpanId under the code's renamed name io.sentry.z5.
package io.sentry;

import java.util.UUID;

/** A span id. */
public final class z5 {
    public final String value = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    @Override
    public String toString() {
        return value;
    }
}
