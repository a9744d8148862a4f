package unnamed;

import android.app.Dialog;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** Kind 0: the sleep timer's "end of item" button; checking it stops playback at the item's end and closes the dialog. */
public final class EndOfItemListener implements ToggleCheckListener {
    public final boolean[] updating;
    public final SleepTimerAction timerAction;
    public final Dialog dialog;
    public final byte kind;

    public EndOfItemListener(boolean[] updating, SleepTimerAction timerAction, Dialog dialog, byte kind) {
        this.updating = updating;
        this.timerAction = timerAction;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (updating[0] || !isChecked) {
            return;
        }
        timerAction.select(-1);
        dialog.dismiss();
    }
}
