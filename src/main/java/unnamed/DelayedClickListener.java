package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Mode 2: the close button of a sheet, which dismisses the sheet's dialog. Mode 17: the find
 * button of the subtitle sync panel, which shows the search row with the keyboard, or hides it and
 * lists the cues near the position again.
 */
public final class DelayedClickListener implements View.OnClickListener {
    public final Object target;
    public final byte mode;

    public DelayedClickListener(Object target, byte mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 17: {
                SubtitleSyncPanel panel = (SubtitleSyncPanel) target;
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                        panel.context.getSystemService("input_method");
                if (panel.searchLayout.getVisibility() != View.VISIBLE) {
                    panel.searchLayout.setVisibility(View.VISIBLE);
                    panel.searchField.requestFocus();
                    if (imm != null) {
                        panel.searchField.post(new ActionRunnable(panel, imm, (byte) 27));
                    }
                } else {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(panel.searchField.getWindowToken(), 0);
                    }
                    panel.searchLayout.setVisibility(View.GONE);
                    panel.searchField.setText("");
                }
                return;
            }
            default:
                ((Dialog) target).dismiss();
        }
    }
}
