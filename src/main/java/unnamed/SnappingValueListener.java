/*
 * Reacts to slider changes made by the user: it rounds the value, optionally snaps it to a grid of
 * step units above min capped at max, and writes the result into valueOut[0] scaled from min. It
 * then runs onChange. snapEnabled and valueOut are one-element arrays shared with whoever builds
 * the listener, so snapping can be toggled and the output read from outside.
 */
package unnamed;

public final class SnappingValueListener implements ValueChangeListener {
    public final boolean[] snapEnabled;
    public final int max;
    public final int min;
    public final int step;
    public final double[] valueOut;
    public final double scale;
    public final ActionRunnable2 onChange;

    public SnappingValueListener(
            boolean[] snapEnabled,
            int max,
            int min,
            int step,
            double[] valueOut,
            double scale,
            ActionRunnable2 onChange) {
        this.snapEnabled = snapEnabled;
        this.max = max;
        this.min = min;
        this.step = step;
        this.valueOut = valueOut;
        this.scale = scale;
        this.onChange = onChange;
    }

    @Override
    public final void onValueChanged(ValueControl source, float value, boolean fromUser) {
        // Changes not flagged as coming from the user are ignored entirely.
        if (fromUser) {
            ProgressSlider slider = (ProgressSlider) source;
            var currentValue = Math.round(value);
            var maxValue = max;
            if (snapEnabled[0]) {
                var minValue = min;
                var stepValue = step;
                // With min 0, step 5 and max 100, a value of 12.6 rounds to 13, gives 2.6 units,
                // rounds to 3 and snaps to 15. Because 15 differs from 13, the slider is moved to
                // 15.
                var units = (float) (currentValue - minValue) / stepValue;
                var rounded = Math.round(units);
                // Math.max keeps the snapped value at zero or above, and the next line caps it at
                // max.
                var snapped = Math.max(0, rounded * stepValue + minValue);
                currentValue = Math.min(maxValue, snapped);
                if (currentValue != Math.round(value)) {
                    (slider).setValue(currentValue);
                }
            }

            // With currentValue 15, min 0 and scale 0.1, this stores 1.5.
            valueOut[0] = ((currentValue - min) * scale);
            onChange.run();
        }

        return;
    }
}
