// Stand-in for sentry-android's frame tracking of a transaction under the code's renamed name
// io.sentry.android.core.f: the integration (l), the weakly held activity (m) and its name (n).
package io.sentry.android.core;

/** Which activity a transaction tracks frames of. */
public final class f {
    public final Object l;
    public final Object m;
    public final Object n;

    public f(Object integration, Object activityRef, Object activityName) {
        this.l = integration;
        this.m = activityRef;
        this.n = activityName;
    }
}
