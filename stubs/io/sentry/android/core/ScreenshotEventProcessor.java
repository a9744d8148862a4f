// Stand-in for sentry-android's ScreenshotEventProcessor: only the options the code reads.
package io.sentry.android.core;

/** Attaches screenshots to reports (none are sent). */
public final class ScreenshotEventProcessor {
    public final SentryAndroidOptions l_2;

    public ScreenshotEventProcessor(SentryAndroidOptions options) {
        this.l_2 = options;
    }
}
