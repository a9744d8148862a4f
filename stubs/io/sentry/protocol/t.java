// Stand-in for sentry's SentryId under the code's renamed name io.sentry.protocol.t.
package io.sentry.protocol;

import java.util.UUID;

/** A random 32-digit id. */
public final class t {
    public final String value = UUID.randomUUID().toString().replace("-", "");

    @Override
    public String toString() {
        return value;
    }
}
