// Stand-in for sentry-android's frame tracker tasks under the code's renamed name
// io.sentry.android.core.b (kind 1 stops counting an activity's frames).
package io.sentry.android.core;

import android.app.Activity;

/** A frames tracker task for one activity. */
public final class b implements Runnable {
    public final d tracker;
    public final Activity activity;
    public final byte kind;

    public b(d tracker, Activity activity, byte kind) {
        this.tracker = tracker;
        this.activity = activity;
        this.kind = kind;
    }

    /** No aggregator counts frames, so there is nothing to stop. */
    @Override
    public void run() {
    }
}
