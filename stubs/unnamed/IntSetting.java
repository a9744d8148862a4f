// Stand-in for Material's Slider (com.google.android.material.slider.Slider) as ProgressUpdateTask
// names it; ProgressSlider is the slider drawn.
package unnamed;

import android.content.Context;
import android.view.View;

/** A slider showing one value; ProgressUpdateTask sets it from a cue's position. */
public abstract class IntSetting extends View {
    public IntSetting(Context context) {
        super(context);
    }

    /** Shows value and redraws. */
    public abstract void setValue(float value);
}
