// Stand-in for Material's Slider as the code names it: a bar whose value the code sets.
package unnamed;

import android.content.Context;
import android.view.View;

/** A slider showing one value; ProgressUpdateTask sets it from a cue's position. */
public class IntSetting extends View {
    private float value;

    public IntSetting(Context context) {
        super(context);
    }

    /** Shows value and redraws. */
    public void setValue(float value) {
        this.value = value;
        setContentDescription(String.valueOf(value));
        invalidate();
    }
}
