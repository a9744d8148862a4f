// Stand-in for sentry-android's SentryGestureListener under the code's renamed name
// io.sentry.android.core.internal.gestures.f: its options.
package io.sentry.android.core.internal.gestures;

import io.sentry.m5;

/** Turns gestures into breadcrumbs (none are sent). */
public final class f {
    public final m5 n;

    public f(m5 options) {
        this.n = options;
    }
}
