// Stand-in for androidx.core's AccessibilityViewCommand, which the code implements under this
// renamed name for the swipe-to-dismiss accessibility action.
package unnamed;

import android.view.View;

/** An accessibility action run on a view; true when it was performed. */
public interface Behavior {
    boolean onSwipe(View view);
}
