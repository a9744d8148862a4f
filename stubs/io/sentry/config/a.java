// Stand-in for sentry's static helpers the code calls under the renamed name io.sentry.config.a
// (HintUtils.getSentrySdkHint, DateUtils.getCurrentDateTime).
package io.sentry.config;

import java.util.Date;

/** Hint and date helpers. */
public final class a {
    private a() {
    }

    /** The SDK's own hint object, or null. */
    public static Object s(io.sentry.h0 hint) {
        return hint == null ? null : hint.sdkHint;
    }

    /** The current time. */
    public static Date m() {
        return new Date();
    }
}
