/*
 * Restores the ambient dialog's default settings in one click. It writes the shared levels array
 * and moves both sliders, then runs apply once. The kind field is stored, but a click takes the
 * same path whatever it holds.
 */
package unnamed;

import android.view.View;

/** Kind 0, the ambient dialog's reset button: intensity and reach back to 80, motion to smooth (1), then apply. */
public final class AmbientSeekListener implements View.OnClickListener {
    public final int[] levels;
    public final ProgressSlider intensitySlider;
    public final ProgressSlider reachSlider;
    public final Runnable apply;
    public final byte kind;

    public AmbientSeekListener(int[] levels, ProgressSlider intensitySlider, ProgressSlider reachSlider, Runnable apply, byte kind) {
        this.levels = levels;
        this.intensitySlider = intensitySlider;
        this.reachSlider = reachSlider;
        this.apply = apply;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only intensity, reach and motion reset; levels[0], the mode, keeps its value.
        levels[1] = 80;
        levels[2] = 80;
        levels[3] = 1;
        intensitySlider.setValue(80);
        reachSlider.setValue(80);
        // apply runs after all three values are set, so the dialog redraws with the full reset.
        apply.run();
    }
}
