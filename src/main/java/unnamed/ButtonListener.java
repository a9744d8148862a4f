package unnamed;

import android.content.DialogInterface;

/** An alert dialog button that runs its action, if any (0 positive, 1 negative, 2 view dialog). */
public final class ButtonListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final byte mode;

    public ButtonListener(Runnable action, byte mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != null) action.run();
    }
}
