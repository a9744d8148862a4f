// Stand-in for sentry-android's FirstDrawDoneListener under the code's renamed name
// io.sentry.android.core.internal.util.i.
package io.sentry.android.core.internal.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import io.sentry.android.core.e0;

/** Runs a task once, after the next frame of a view is drawn. */
public final class i {
    private i() {
    }

    public static void b(final View view, final Runnable callback, e0 buildInfo) {
        final Handler handler = new Handler(Looper.getMainLooper());
        view.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            boolean done;

            @Override
            public void onDraw() {
                if (done) {
                    return;
                }
                done = true;
                final ViewTreeObserver.OnDrawListener self = this;
                handler.postAtFrontOfQueue(() -> {
                    view.getViewTreeObserver().removeOnDrawListener(self);
                    callback.run();
                });
            }
        });
    }
}
