/*
 * Shows a CircleClipTapView when its animation starts and runs the view's endAction when the
 * animation ends, unless the view's cancelled flag is set.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.obnerex.player.dtpv.youtube.views.CircleClipTapView;

public final class CircleClipAnimatorListener implements Animator.AnimatorListener {
    public final CircleClipTapView view;

    public CircleClipAnimatorListener(CircleClipTapView view) {
        this.view = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        CircleClipTapView view = this.view;
        // Android calls onAnimationEnd after a cancel as well, and onAnimationCancel is empty
        // here, so the view's own cancelled flag is what stops endAction from running.
        if (!view.cancelled) {
            view.endAction.run();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
