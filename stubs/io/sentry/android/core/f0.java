// Stand-in for a sentry-android context holder under the code's renamed name
// io.sentry.android.core.f0: the context (l).
package io.sentry.android.core;

import android.content.Context;

/** Holds the app context. */
public final class f0 {
    public final Context l;

    public f0(Context context) {
        this.l = context;
    }
}
