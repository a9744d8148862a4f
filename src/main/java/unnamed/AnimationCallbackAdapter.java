/*
 * Forwards the platform Animatable2 start and end callbacks to a DrawableAnimationListener,
 * passing the same Drawable through unchanged, so the listener receives drawable animation events
 * without subclassing the platform callback.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final DrawableAnimationListener listener;

    public AnimationCallbackAdapter(DrawableAnimationListener listener2) {
        this.listener = listener2;
    }

    @Override 
    public final void onAnimationEnd(Drawable drawable) {
        this.listener.onEnd(drawable);
    }

    @Override 
    public final void onAnimationStart(Drawable drawable) {
        this.listener.onStart(drawable);
    }
}
