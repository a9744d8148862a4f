/*
 * Attaches a draw listener to each activity's decor view once, using a weakly keyed set so
 * registered activities can still be collected.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class DrawListenerRegistry implements ActivityListener {
    public volatile boolean attached;
    public final Set<BaseActivity> windows = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onActivity(BaseActivity activity) {
        // Skips when attached is set or the activity was already added.
        if (this.attached || !this.windows.add(activity)) return;
        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnDrawListener(new DrawListener(this, decorView));
    }
}
