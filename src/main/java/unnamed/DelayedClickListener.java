package unnamed;

import android.app.Dialog;
import android.view.View;

/** Mode 2: the close button of a sheet, which dismisses the sheet's dialog. */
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
            default:
                ((Dialog) target).dismiss();
        }
    }
}
