package unnamed;

import android.view.View;
import android.widget.TextView;

/** Runs the marquee of a row's texts while the row has focus (a marquee runs on a selected view). */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final TextView[] views;
    public final byte mode;

    public FocusChangeListener(TextView[] views, byte mode) {
        this.views = views;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        for (TextView tv : views) {
            if (tv != null) tv.setSelected(hasFocus);
        }
    }
}
