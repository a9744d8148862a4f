/*
 * Feeds each animation frame's value into a SeekPreviewView's progress level, then has the view
 * update its progress.
 */
package unnamed;

import android.animation.ValueAnimator;

/** Kind 8: the loading card's fill animation moves its progress level. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SeekPreviewView view;
    public final byte kind;

    public ProgressUpdateListener(SeekPreviewView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator over int values (ofInt).
        view.progressLevel = (Integer) animation.getAnimatedValue();
        view.updateProgress();
    }
}
