// Stand-in for sentry's envelope constants under the code's renamed name io.sentry.k4.
package io.sentry;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of report envelopes. */
public final class k4 {
    public static final Charset d = StandardCharsets.UTF_8;

    private k4() {
    }
}
