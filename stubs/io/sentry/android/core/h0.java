// Stand-in for sentry-android's ContextUtils under the code's renamed name
// io.sentry.android.core.h0.
package io.sentry.android.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Context helpers. */
public final class h0 {
    private h0() {
    }

    /** The app's package info, or null when it cannot be read. */
    public static PackageInfo c(Context context, SentryAndroidOptions options) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
