// Stand-in for sentry-android-replay's ScreenshotRecorder under the code's renamed name
// io.sentry.android.replay.v. Session replay is not sent: a capture draws the window's view into
// the recorder's bitmap and hands it to the callback.
package io.sentry.android.replay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.Window;

import io.sentry.SentryOptions;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Records screenshots of a window. */
public final class v {
    public final SentryOptions m;
    public final Callback p;
    public final Bitmap t;
    /** The matrix that scales the window down to the bitmap. */
    public final Lazy v;
    public final AtomicBoolean w = new AtomicBoolean();
    public final AtomicBoolean y = new AtomicBoolean();

    public v(SentryOptions options, Callback callback, final int width, final int height, final float scale) {
        this.m = options;
        this.p = callback;
        this.t = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.v = LazyKt.lazy(() -> {
            Matrix matrix = new Matrix();
            matrix.preScale(scale, scale);
            return matrix;
        });
    }

    /** Draws the view into the recorder's bitmap and hands it to the callback. */
    public static void b(v recorder, Window window, View view) {
        Canvas canvas = new Canvas(recorder.t);
        canvas.setMatrix((Matrix) recorder.v.getValue());
        view.draw(canvas);
        recorder.p.A(recorder.t);
        recorder.y.set(true);
        recorder.w.set(false);
    }

    /** Receives recorded screenshots. */
    public interface Callback {
        void A(Bitmap bitmap);
    }
}
