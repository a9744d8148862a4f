package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * What happens when the user confirms an entry of an item list. Kind 1 (app updates): the update is
 * taken off the offered list and its package is opened for download and install.
 */
public final class ListItemAction implements ItemAction {
    public final Object target;
    public final Object items;
    public final byte kind;

    public ListItemAction(Object target, Object items, byte kind) {
        this.target = target;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onItemPicked(UpdateInfo item) {
        Activity activity = (Activity) target;
        ((List) items).remove(item);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.downloadUrl)));
    }
}
