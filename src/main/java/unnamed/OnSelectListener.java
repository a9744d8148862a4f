/*
 * Joins the watch-together room picked from the list. An unlocked room is joined at once. A locked
 * room first shows a dialog with a password field, and the join runs from the dialog's OK action
 * with the typed text.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnerex.player.BrowserActivity;
import com.justplus.player.R;

/**
 * Kind 0: a room picked in the list of watch-together rooms. The player joins it; a locked room
 * asks for its password first.
 */
public final class OnSelectListener implements Runnable {
    public final BrowserActivity activity;
    public final boolean locked;
    public final String roomId;
    public final byte kind;

    public OnSelectListener(BrowserActivity activity, boolean locked, String roomId, byte kind) {
        this.activity = activity;
        this.locked = locked;
        this.roomId = roomId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An unlocked room is joined with an empty password string.
        if (!locked) {
            activity.joinTogether(roomId, "");
            return;
        }
        LinearLayout layout = DialogUtils.createPaddedLayout(DialogUtils.createThemedContext(activity));
        EditText passwordField = DialogUtils.addTextField(layout, activity.getString(R.string.together_password), null);
        // The lambda reads the password field when the OK action runs, not when the dialog is
        // built, so it joins with whatever text the field holds at that moment.
        DialogUtils.showViewDialog(activity, activity.getString(R.string.together_join), layout, activity.getString(android.R.string.ok),
                () -> activity.joinTogether(roomId, passwordField.getText().toString()));
    }
}
