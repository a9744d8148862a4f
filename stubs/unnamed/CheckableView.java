// Stand-in for Material's MaterialSwitch, under the name the code uses: a labelled on/off switch
// in a form.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** A switch with its label; the code reads and sets it with isChecked and setChecked. */
public class CheckableView extends Switch {
    public CheckableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
