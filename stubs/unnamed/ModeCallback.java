// Stand-in for appcompat's ActionMode.Callback (androidx.appcompat.view.ActionMode) under the name
// the code uses: fills an action mode's menu, handles its items and is told when it ends.
package unnamed;

import android.view.MenuItem;

public interface ModeCallback {
    boolean onCreateMode(ActionModeBase mode, MenuModel menu);

    boolean onPrepareMode(ActionModeBase mode, MenuModel menu);

    boolean onItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyMode(ActionModeBase mode);
}
