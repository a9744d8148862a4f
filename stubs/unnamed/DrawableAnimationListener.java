// Stand-in for AndroidX's Animatable2Compat.AnimationCallback under this renamed name: told when
// an animated drawable starts and ends.
package unnamed;

import android.graphics.drawable.Drawable;

/** Listens to an animated drawable's start and end. */
public interface DrawableAnimationListener {
    void onStart(Drawable drawable);

    void onEnd(Drawable drawable);
}
