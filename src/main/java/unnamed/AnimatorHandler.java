/*
 * Listens to an Animator for an AnimatedIndicator, and mode picks the event it acts on. In mode 1,
 * the end of the animation calls complete() on the target and then passes the target's drawable to
 * its callback when one is set. In mode 0, each repeat advances the target's index offset. Any
 * other event goes only to the adapter's default handler.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorHandler extends AnimatorListenerAdapter {
    // 0 reacts to repeats, 1 to the end of the animation
    public final byte mode;
    public final AnimatedIndicator target;

    public AnimatorHandler(AnimatedIndicator target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1: {
                super.onAnimationEnd(animator);
                target.complete();
                if (target.callback != null) {
                    target.callback.onAnimationEnd(target.drawable);
                    break;
                }
                break;
            }
            default: {
                super.onAnimationEnd(animator);
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0: {
                super.onAnimationRepeat(animator);
                // Steps forward by the phase count and wraps at the entry count. For example,
                // offset 3 with 4 phases and 5 entries gives 7 % 5 = 2.
                target.indexOffset = (target.indexOffset + AnimatedIndicator.PHASES.length) % target.spec.entries.length;
                break;
            }
            default: {
                super.onAnimationRepeat(animator);
                break;
            }
        }
    }
}
