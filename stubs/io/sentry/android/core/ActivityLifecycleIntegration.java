// Stand-in for sentry-android's ActivityLifecycleIntegration: its frames tracker and options.
package io.sentry.android.core;

import io.sentry.m5;

/** Tracks activities for reports (none are sent). */
public final class ActivityLifecycleIntegration {
    public final d B;
    public m5 o;

    public ActivityLifecycleIntegration(d framesTracker, m5 options) {
        this.B = framesTracker;
        this.o = options;
    }
}
