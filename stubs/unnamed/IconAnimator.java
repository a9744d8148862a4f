// Stand-in for the DoubleTapPlayerView library's CustomValueAnimator under the name the code uses:
// a 0 to 1 value animator that runs a task when it starts, an update for every frame, and a task
// when it ends (also when cancelled).
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class IconAnimator extends ValueAnimator {
    public IconAnimator(View view, Runnable start, ValueAnimator.AnimatorUpdateListener update, Runnable end) {
        setFloatValues(0f, 1f);
        addUpdateListener(update);
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                start.run();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
    }
}
