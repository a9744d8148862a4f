package unnamed;

import android.app.Dialog;

/** A sheet dialog's button action: closes the dialog, then runs the action if one is given. */
public final class ButtonClickListener implements Runnable {
    public final Dialog dialog;
    public final Runnable action;
    /** 0 the negative button, 1 the positive one. */
    public final byte which;

    public ButtonClickListener(Dialog dialog, Runnable action, byte which) {
        this.dialog = dialog;
        this.action = action;
        this.which = which;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (action != null) action.run();
    }
}
