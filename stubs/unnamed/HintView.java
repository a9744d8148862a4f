// Stand-in for Material's CircularProgressIndicator, under the name the code uses: the spinning
// indicator a search dialog shows while its search runs.
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/** An indeterminate progress spinner; callers show and hide it with setVisibility. */
public class HintView extends ProgressBar {
    public HintView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
