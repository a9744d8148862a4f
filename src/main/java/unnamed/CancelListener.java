package unnamed;

import android.content.DialogInterface;

/** Runs the dialog's negative action when the dialog is cancelled (back or a tap outside). */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Runnable action;
    public final byte mode;

    public CancelListener(Runnable action, byte mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        action.run();
    }
}
