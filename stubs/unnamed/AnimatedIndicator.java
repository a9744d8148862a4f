// Stand-in for material's CircularIndeterminateAnimatorDelegate under the name the code uses: runs
// the indeterminate animation of a progress drawable; each full cycle passes through PHASES and
// moves the color index on by their count, and complete() stops the animation at once.
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

/** The indeterminate animation of a circular progress drawable. */
public class AnimatedIndicator {
    /** The delays (ms) within one cycle at which the segment ends start moving. */
    public static final int[] PHASES = {0, 1350, 2700, 4050};

    /** The indicator's colors. */
    public static final class Spec {
        public final int[] entries;

        public Spec(int[] entries) {
            this.entries = entries;
        }
    }

    public final Spec spec;
    public final Drawable drawable;
    /** The running animator, or null. */
    public Animator animator;
    /** Told when the animation has completed. */
    public Animatable2.AnimationCallback callback;
    /** The color the current cycle starts with, as an index into spec.entries. */
    public int indexOffset;

    public AnimatedIndicator(Spec spec, Drawable drawable) {
        this.spec = spec;
        this.drawable = drawable;
    }

    /** Stops the animation at once. */
    public void complete() {
        Animator running = animator;
        if (running != null && running.isRunning()) {
            running.cancel();
        }
    }
}
