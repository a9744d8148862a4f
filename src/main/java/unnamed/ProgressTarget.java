package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/** Shows a download's progress: a bar from 0 to 100 and, when given, the percentage as text. */
public final class ProgressTarget {
    public final ProgressBar bar;
    public final TextView label;

    public ProgressTarget(ProgressBar bar, TextView label) {
        this.bar = bar;
        this.label = label;
    }

    /** Shows percent (0 to 100); the bar stops being indeterminate. */
    public void setProgress(int percent) {
        bar.setIndeterminate(false);
        bar.setMax(100);
        bar.setProgress(percent);
        if (label != null) {
            label.setText(percent + "%");
        }
    }
}
