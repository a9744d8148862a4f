/*
 * On every draw pass of the view, posts a FutureListener of kind 7 to the main handler, so its
 * work runs as a separate main-thread message outside drawing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final DrawListenerRegistry owner;
    public final View view;

    public DrawListener(DrawListenerRegistry owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        FutureListener handler = new FutureListener(this, this, false, (byte) 7);
        Assertions.getMainHandler().post(handler);
    }
}
