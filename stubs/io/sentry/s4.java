// Stand-in for sentry's SentryLevel under the code's renamed name io.sentry.s4 (the crash
// reporter is not rebuilt; nothing is sent).
package io.sentry;

/** Severity of a log line or report. */
public enum s4 {
    DEBUG, INFO, WARNING, ERROR, FATAL
}
