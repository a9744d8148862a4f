package unnamed;

import android.view.View;

/** A click listener that runs an action: a dialog button (3), a back button (4), an option row (0, 1). */
public final class ClickRunnable implements View.OnClickListener {
    public final Runnable action;
    public final byte mode;

    public ClickRunnable(Runnable action, byte mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (action != null) action.run();
    }
}
