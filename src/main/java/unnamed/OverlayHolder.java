package unnamed;

import android.view.View;

/** Holds an overlay view added over a screen; DispatchRunnable kind 27 takes it off again. */
public final class OverlayHolder {
    public final View view;

    public OverlayHolder(View view) {
        this.view = view;
    }
}
