// Stand-in for appcompat's SwitchCompat under the name the code uses: an on/off switch with a
// thumb and track, checked by a click or a drag.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchView extends Switch {
    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the on and off texts again, e.g. once emoji in them can be drawn. */
    public void update() {
        setTextOn(getTextOn());
        setTextOff(getTextOff());
        requestLayout();
    }
}
