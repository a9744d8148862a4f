// Stand-in for sentry's static Sentry entry point under the code's renamed name io.sentry.w3.
// The crash reporter is not rebuilt: a capture runs the caller's scope callback and sends nothing.
package io.sentry;

/** The reporting hub. */
public final class w3 {
    private static final w3 hub = new w3();

    private w3() {
    }

    /** The current hub. */
    public static w3 b() {
        return hub;
    }

    /** Captures an exception with a scope the callback configures; nothing is sent. */
    public void p(Throwable throwable, p3 callback) {
        callback.g(new v0());
    }
}
