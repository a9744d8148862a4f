package unnamed;

import android.view.View;

import com.justplus.player.R;

import java.util.ArrayList;

/**
 * A row of an options sheet: shows it as the selected row, closes the sheet and runs the row's
 * action. A disabled row only closes the sheet.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MenuItem2 item;
    public final ArrayList<ItemBinder> binders;
    public final ItemBinder binder;
    public final byte mode;
    /** A browse row (mode 0 of this constructor): the holder showing entry, which a click opens. */
    public final BrowserHolder holder;
    public final BrowseEntry entry;

    public ItemClickListener(MenuItem2 item, ArrayList<ItemBinder> binders, ItemBinder binder, byte mode) {
        this.item = item;
        this.binders = binders;
        this.binder = binder;
        this.mode = mode;
        this.holder = null;
        this.entry = null;
    }

    public ItemClickListener(BrowserHolder holder, BrowseEntry entry, byte mode) {
        this.item = null;
        this.binders = null;
        this.binder = null;
        this.mode = mode;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (holder != null) {
            holder.activity.openEntry(entry);
            return;
        }
        if (!item.disabled) {
            for (ItemBinder b : binders) b.accept(b == binder);
        }
        // The sheet closes through its own close button, which dismisses the sheet's dialog.
        View close = v.getRootView().findViewById(R.id.picker_close);
        if (close != null) close.performClick();
        if (!item.disabled && item.action != null) item.action.run();
    }
}
