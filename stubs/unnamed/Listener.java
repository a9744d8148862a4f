// Stand-in for Material's SwipeDismissBehavior.OnDismissListener, which the code calls under this
// renamed name.
package unnamed;

import android.view.View;

/** Told when a view has been swiped away. */
public interface Listener {
    void onDismiss(View view);
}
