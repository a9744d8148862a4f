package unnamed;

import android.app.Dialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** The sleep timer's preset group: checking a preset starts the timer for its minutes and closes the dialog. */
public final class ToggleListener implements ToggleCheckListener {
    public final boolean[] updating;
    public final MaterialButton[] presetButtons;
    public final SleepTimerAction timerAction;
    public final Dialog dialog;

    public ToggleListener(boolean[] updating, MaterialButton[] presetButtons, SleepTimerAction timerAction, Dialog dialog) {
        this.updating = updating;
        this.presetButtons = presetButtons;
        this.timerAction = timerAction;
        this.dialog = dialog;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Checks made while the dialog fills its own state are not choices.
        if (updating[0] || !isChecked) {
            return;
        }
        for (int i = 0; i < presetButtons.length; i++) {
            if (presetButtons[i].getId() == checkedId) {
                timerAction.select(Assertions.sleepPresets[i]);
                dialog.dismiss();
                return;
            }
        }
    }
}
