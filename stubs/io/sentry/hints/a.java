// Stand-in for sentry's AbnormalExit hint under the code's renamed name io.sentry.hints.a.
package io.sentry.hints;

/** A hint that the app ended abnormally. */
public interface a {
    /** The mechanism of the abnormal exit. */
    String e();
}
