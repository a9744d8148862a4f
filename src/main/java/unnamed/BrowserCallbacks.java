/*
 * Serves as the single callback object for the browser screen and acts on the activity it holds:
 * adding a network place, opening a URI in the player and listing Together rooms. Picking a kind
 * in the place-kind list goes through onItemClick to showAddNetworkDialog, which builds a form of
 * text fields and hands them all to a DialogTask that is run from the OK button. Opening a URI
 * builds a VIEW intent aimed at PlayerActivity. Room results become menu items in an options
 * sheet, or a message when there are none.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

// Callbacks for BrowserActivity: adding a network place, opening a URI in the player and listing Together rooms.
public final class BrowserCallbacks implements LinkCallback, NetworkCallback, PlayerCallback, TogetherCallback, ChoiceCallback {
    /**
     * The only state; every method uses it as the context for strings, dialogs and intents.
     */
    public final BrowserActivity activity;

    public BrowserCallbacks(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void showAddNetworkDialog(int index) {
        String hostHint;
        // The list index is mapped through LayoutFactory.values(5) to a network type, which later
        // decides the share field and is passed to the task.
        int networkType = LayoutFactory.values(5)[index];

        BrowserActivity activity = this.activity;
        android.view.ContextThemeWrapper ctx = DialogUtils.createThemedContext(activity);
        LinearLayout layout = DialogUtils.createPaddedLayout(ctx);

        // Ordinals 1 to 4 each get their own host hint, and any other ordinal gets the default
        // hint with port 445; for example, ordinal 3 shows the hint ending in :21.
        int protocol = LayoutFactory.ordinal(networkType);
        if (protocol != 1) {
            if (protocol != 2) {
                if (protocol != 3) {
                    if (protocol != 4) {
                        hostHint = "192.168.0.10  •  192.168.0.10:445";
                    } else {
                        hostHint = "192.168.0.10  •  192.168.0.10:22";
                    }
                } else {
                    hostHint = "192.168.0.10  •  192.168.0.10:21";
                }
            } else {
                hostHint = "192.168.0.20:8090";
            }
        } else {
            hostHint = "https://host:8080/dav";
        }

        EditText hostField = DialogUtils.addTextField(layout, activity.getString(R.string.browse_place_host), hostHint);
        EditText shareField;
        // This type has no share field
        if (networkType == 3) {
            // The null field is passed to DialogTask as is.
            shareField = null;
        } else {
            shareField = DialogUtils.addTextField(layout, activity.getString(R.string.browse_place_share), activity.getString(R.string.browse_place_share_optional));
        }

        EditText userField = DialogUtils.addTextField(layout, activity.getString(R.string.browse_place_user), null);
        TextView passwordField = DialogUtils.addTextField(layout, activity.getString(R.string.browse_place_password), null);
        // Text password input
        passwordField.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EditText nameField = DialogUtils.addTextField(layout, activity.getString(R.string.browse_place_name), null);

        String title = activity.getString(R.string.browse_add_network);
        String positive = activity.getString(android.R.string.ok);
        // The task keeps a reference to every field and is given to showViewDialog together with
        // the OK label.
        DialogTask task = new DialogTask(activity, networkType, hostField, shareField, userField, passwordField, nameField, (byte) 0);

        DialogUtils.showViewDialog(activity, title, layout, positive, task);
    }

    /** The kind picked in the place-kind list opens its form. */
    @Override
    public void onItemClick(int index) {
        showAddNetworkDialog(index);
    }

    @Override
    public void openInPlayer(Uri uri) {
        // With no title, no extra is added to the intent.
        openInPlayer(uri, null);
    }

    /** Opens uri in the player, shown under title when one is given. */
    public void openInPlayer(Uri uri, String title) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (title != null) {
            intent.putExtra("title", title);
        }
        Context activity = this.activity;
        // setClass makes the intent explicit, so it opens PlayerActivity instead of any app that
        // handles VIEW for this URI.
        activity.startActivity(intent.setClass(activity, PlayerActivity.class));
    }

    @Override
    public void showTogetherRooms(ArrayList list) {
        BrowserActivity activity = this.activity;
        // Room results can arrive after the activity has started closing, and a dialog could not
        // be shown then, so the method returns early.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (list.isEmpty()) {
            MessageUtils.showMessage(activity, R.string.together_none_found, true, R.drawable.ic_together_24dp);
            return;
        }
        ArrayList items = new ArrayList();
        Iterator<JSONObject> iterator = ((ArrayList<JSONObject>) list).iterator();
        while (iterator.hasNext()) {
            JSONObject entry = iterator.next();
            String id = entry.optString("id");
            // A room counts as locked only when pwd is exactly 1; optInt gives 0 when the key is
            // missing.
            boolean locked = entry.optInt("pwd") == 1;

            String title = entry.optString("title", "");
            // A non-empty title wins, then name, then id; for example, {"id":"a1"} shows "a1",
            // while a present but empty name shows "".
            String displayName = title.isEmpty() ? entry.optString("name", id) : entry.optString("title");

            String videoTitle = entry.optString("poster", "");
            // Locked rooms get the lock icon; otherwise the Together icon is used only when there
            // is no poster, and 0 is used when a poster string is present.
            int icon = locked ? R.drawable.ic_lock_24dp : (videoTitle.isEmpty() ? R.drawable.ic_together_24dp : 0);
            // A missing owner gives "", and missing members gives 0.
            String description = activity.getString(R.string.together_room_summary, entry.optString("owner", ""), entry.optInt("members"));
            items.add(new MenuItem2(icon, videoTitle, displayName, description, false, new OnSelectListener(activity, locked, id, (byte) 0)));
        }
        // The sheet's layout scale depends on the current orientation.
        boolean landscape = DensityUtils.isLandscape(activity);
        LayoutScale config = new LayoutScale(activity, landscape);
        DialogUtils.showDefaultOptionsSheet(activity, config, null, activity.getString(R.string.together_find), items);
    }
}
