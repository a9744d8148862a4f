package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A player command tied to the player screen, picked by kind. Kind 3 receives the rooms a
 * watch-together search found and lists them; picking one joins it, asking first for the password
 * of a locked room. Option dialogs also keep one as their owner to reach the screen.
 */
public final class PlayerCommand implements TogetherCallback {
    public final PlayerActivity activity;
    public final byte kind;

    public PlayerCommand(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void showTogetherRooms(ArrayList list) {
        PlayerActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (list.isEmpty()) {
            activity.showStatus(activity.getString(R.string.together_none_found), null);
            return;
        }
        ArrayList<MenuItem2> items = new ArrayList<>();
        for (Object o : list) {
            JSONObject entry = (JSONObject) o;
            String id = entry.optString("id");
            boolean locked = entry.optInt("pwd") == 1;
            String title = entry.optString("title", "");
            String name = title.isEmpty() ? entry.optString("name", id) : title;
            String poster = entry.optString("poster", "");
            int icon = locked ? R.drawable.ic_lock_24dp : (poster.isEmpty() ? R.drawable.ic_together_24dp : 0);
            String description = activity.getString(R.string.together_room_summary, entry.optString("owner", ""), entry.optInt("members"));
            items.add(new MenuItem2(icon, poster, name, description, false, () -> join(id, locked)));
        }
        DialogUtils.showDefaultOptionsSheet(activity, activity.menuAnchor, null, activity.getString(R.string.together_find), items);
    }

    /** Joins room id; a locked room asks for its password first. */
    private void join(String id, boolean locked) {
        PlayerActivity activity = this.activity;
        if (!locked) {
            activity.joinTogether(id, "");
            return;
        }
        LinearLayout layout = DialogUtils.createPaddedLayout(DialogUtils.createThemedContext(activity));
        EditText passwordField = DialogUtils.addTextField(layout, activity.getString(R.string.together_password), null);
        DialogUtils.showViewDialog(activity, activity.getString(R.string.together_join), layout, activity.getString(android.R.string.ok),
                () -> activity.joinTogether(id, passwordField.getText().toString()));
    }
}
