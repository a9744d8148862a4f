// Stand-in for sentry-android-replay's masking visitor under the code's renamed name
// io.sentry.android.replay.t: paints over the nodes that must be masked.
package io.sentry.android.replay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

/** Masks sensitive nodes of a view hierarchy on the screenshot canvas. */
public final class t {
    public final v recorder;
    public final ArrayList masks;
    public final Canvas canvas;
    private final Paint paint = new Paint();

    public t(v recorder, ArrayList masks, Canvas canvas) {
        this.recorder = recorder;
        this.masks = masks;
        this.canvas = canvas;
        paint.setColor(Color.BLACK);
    }

    /** Masks the node when it must be; returns whether its children are visited. */
    public boolean invoke(io.sentry.android.replay.viewhierarchy.f node) {
        if (!node.visible) {
            return false;
        }
        if (node.shouldMask) {
            Rect bounds = new Rect(node.bounds);
            masks.add(bounds);
            canvas.drawRect(bounds, paint);
            return false;
        }
        return true;
    }
}
