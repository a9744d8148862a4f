/*
 * Repaints the speed dialog from current[0], a one-element array shared with the preset and step
 * listeners that change it; run is meant to follow each change. Floats are compared with a 0.001
 * tolerance throughout, so a value reached by repeated steps still matches 1x, the limits and the
 * presets.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/** Shows the speed dialog's current speed: the value (in the accent colour when not 1x), the step limits, reset and the matching preset. */
public final class SpeedDialogState implements Runnable {
    public final TextView valueView;
    public final float[] current;
    public final int textColor;
    public final int accentColor;
    public final MaterialButton slowerButton;
    public final MaterialButton fasterButton;
    public final MaterialButton resetButton;
    public final MaterialButtonToggleGroup presetGroup;
    public final MaterialButton[] presetButtons;

    public SpeedDialogState(TextView valueView, float[] current, int textColor, int accentColor, MaterialButton slowerButton,
            MaterialButton fasterButton, MaterialButton resetButton, MaterialButtonToggleGroup presetGroup, MaterialButton[] presetButtons) {
        this.valueView = valueView;
        this.current = current;
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.slowerButton = slowerButton;
        this.fasterButton = fasterButton;
        this.resetButton = resetButton;
        this.presetGroup = presetGroup;
        this.presetButtons = presetButtons;
    }

    @Override
    public void run() {
        float speed = current[0];
        boolean normal = Math.abs(speed - 1.0F) < 0.001F;
        valueView.setText(ArgumentChecks.formatSpeed(speed));
        valueView.setTextColor(normal ? textColor : accentColor);
        // Each step button is disabled once the speed is within 0.001 of its limit, so a value a
        // hair off the limit still turns it off.
        slowerButton.setEnabled(speed > ArgumentChecks.MIN_SPEED + 0.001F);
        fasterButton.setEnabled(speed < ArgumentChecks.MAX_SPEED - 0.001F);
        resetButton.setEnabled(!normal);
        for (int i = 0; i < presetButtons.length; i++) {
            // Every preset within 0.001 of the speed is checked and the rest are cleared; when
            // none matches, no preset is checked.
            presetButtons[i].setChecked(Math.abs(ArgumentChecks.speedPresets[i] - speed) < 0.001F);
        }
    }
}
