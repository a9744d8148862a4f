// Stand-in for sentry's SentryOptions under the code's renamed name io.sentry.m5: only the logger
// the code reads (the crash reporter is not rebuilt; nothing is sent).
package io.sentry;

/** Reporter options. */
public class m5 {
    private final LogcatLogger logger = new LogcatLogger();

    public LogcatLogger getLogger() {
        return logger;
    }
}
