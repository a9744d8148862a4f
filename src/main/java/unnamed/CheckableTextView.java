package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** A choice dialog row: its text with a radio check mark. */
public final class CheckableTextView extends RadioButton {
    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
