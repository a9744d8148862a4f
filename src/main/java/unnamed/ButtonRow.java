package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/** The button row at the foot of a sheet dialog, keeping its two buttons. */
public final class ButtonRow extends LinearLayout {
    public MaterialButton negativeButton;
    public MaterialButton positiveButton;

    public ButtonRow(Context context) {
        super(context);
    }
}
