package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Holds a shown dialog and one more object: for mode 28 (DialogUtils.createAlertDialog) the
 * dialog and its title view.
 */
public final class DialogHolder {
    public final Object value;
    public final Object secondary;
    public final byte mode;

    public DialogHolder(Object value, Object secondary, byte mode) {
        this.value = value;
        this.secondary = secondary;
        this.mode = mode;
    }

    /**
     * In the analytics role (media3's AnalyticsListener.Events): the flags of the events sent in one
     * iteration (a SparseBooleanKey) and their event times by flag (a SparseArray); mode 0.
     */
    public DialogHolder(Object flags, Object eventTimes) {
        this(flags, eventTimes, (byte) 0);
    }

    /** Closes the held dialog. */
    public void dismiss() {
        ((Dialog) value).dismiss();
    }

    /**
     * The dialog's button for DialogInterface.BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2), or null
     * when the dialog has none.
     */
    public Button getButton(int which) {
        Dialog dialog = (Dialog) value;
        ButtonRow row = findRow(dialog.getWindow() == null ? null : dialog.getWindow().getDecorView());
        if (row == null) return null;
        return which == -1 ? row.positiveButton : which == -2 ? row.negativeButton : null;
    }

    private static ButtonRow findRow(View view) {
        if (view instanceof ButtonRow) return (ButtonRow) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ButtonRow row = findRow(group.getChildAt(i));
                if (row != null) return row;
            }
        }
        return null;
    }
}
