/*
 * Builds a fresh popup of ambient modes on each click of the mode row. Each mode name from the
 * ambient_modes array is paired with its preview drawable. The picked item's id is the mode index
 * written to levels[0], the array the dialog shares. Running apply then redraws the dialog from
 * the new levels.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.justplus.player.R;
import com.obnerex.player.PlayerActivity;

/**
 * The ambient dialog's mode row: a click lists the modes under the row, each with its preview;
 * picking one stores it in levels[0] and runs apply.
 */
public final class AmbientTouchListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final ContextThemeWrapper context;
    public final LayoutScale layoutScale;
    public final LinearLayout modeRow;
    public final Drawable[] previews;
    public final int[] levels;
    public final int textColor;
    public final int secondaryColor;
    public final Runnable apply;

    public AmbientTouchListener(PlayerActivity activity, ContextThemeWrapper context, LayoutScale layoutScale, LinearLayout modeRow,
            Drawable[] previews, int[] levels, int textColor, int secondaryColor, Runnable apply) {
        this.activity = activity;
        this.context = context;
        this.layoutScale = layoutScale;
        this.modeRow = modeRow;
        this.previews = previews;
        this.levels = levels;
        this.textColor = textColor;
        this.secondaryColor = secondaryColor;
        this.apply = apply;
    }

    @Override
    public void onClick(View view) {
        String[] names = activity.getResources().getStringArray(R.array.ambient_modes);
        // The popup is anchored to modeRow, so it opens under the whole row.
        PopupMenu popup = new PopupMenu(context, modeRow);
        // Stops at the shorter array, so lengths that differ never index past an end; for example,
        // 4 previews and 3 names give 3 items.
        for (int i = 0; i < previews.length && i < names.length; i++) {
            // Item id and order both equal i, so the click handler reads the mode back with
            // getItemId. Only the current mode is checked.
            popup.getMenu().add(Menu.NONE, i, i, names[i]).setIcon(previews[i]).setCheckable(true).setChecked(i == levels[0]);
        }
        popup.setOnMenuItemClickListener(item -> {
            levels[0] = item.getItemId();
            apply.run();
            // Returning true marks the click as consumed.
            return true;
        });
        popup.show();
    }
}
