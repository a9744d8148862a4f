package unnamed;

import android.view.View;

/** A speed preset button: sets the dialog's speed to its preset and applies it. */
public final class SpeedClickListener implements View.OnClickListener {
    public final float[] current;
    public final float preset;
    public final DispatchTask apply;

    public SpeedClickListener(float[] current, float preset, DispatchTask apply) {
        this.current = current;
        this.preset = preset;
        this.apply = apply;
    }

    @Override
    public void onClick(View v) {
        current[0] = preset;
        apply.run();
    }
}
