package unnamed;

import android.app.Dialog;

/** The result of a dialog's button: closes the dialog and hands the result on. */
public final class DialogResultHandler implements ResultHandler {
    public final Dialog dialog;
    public final ResultHandler next;

    public DialogResultHandler(Dialog dialog, ResultHandler next) {
        this.dialog = dialog;
        this.next = next;
    }

    @Override
    public void onResult(int result) {
        dialog.dismiss();
        if (next != null) {
            next.onResult(result);
        }
    }
}
