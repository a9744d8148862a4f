/*
 * Adapts an editable list of chosen values to a RecyclerView and builds the dialog that edits it.
 * showListDialog copies selected into the adapter, and row removals and the add button's picker
 * both act on that copy. After each change the shared refresh runnable shows the empty text and
 * turns off the add button once every key of labels is chosen. Only OK passes the list on; Cancel
 * drops the edits.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ordered list of an "ordered choice" dialog (for example the subtitle translation backends):
 * each row shows an entry's label and can be removed unless it is locked; the dialog's add button
 * offers the entries not yet in the list (SwitchCallback kind 8 appends the one picked).
 */
public final class PlaybackState extends AdapterBase {
    /** The chosen values, in order. */
    public final Object items;
    private final Map labels;
    /**
     * Values in this list get no remove cross, so they can't be taken out from the dialog.
     */
    private final List locked;
    /**
     * Set by showListDialog to its refresh runnable; while null, a removal only updates the list
     * and rows.
     */
    private Runnable onChange;

    public PlaybackState(ArrayList items, Map labels, List locked) {
        this.items = items;
        this.labels = labels;
        this.locked = locked;
    }

    /**
     * A value missing from labels, or mapped to null, shows as String.valueOf(value).
     */
    private String labelOf(Object value) {
        Object label = labels.get(value);
        return label != null ? label.toString() : String.valueOf(value);
    }

    @Override
    public int getItemCount() {
        // The constructor only accepts an ArrayList, so this cast and the ones below hold.
        return ((ArrayList) items).size();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child 0 is the label and child 1 the remove cross; onBindViewHolder finds them by these
        // indexes, so their order must stay.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = LayoutUtils.dpToPx(12);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView label = new TextView(parent.getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView remove = new TextView(parent.getContext());
        remove.setText("\u2715");
        remove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        remove.setPadding(pad, 0, 0, 0);
        row.addView(remove, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolderBase(row) {
        };
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ArrayList list = (ArrayList) items;
        Object value = list.get(position);
        ((TextView) row.getChildAt(0)).setText(labelOf(value));
        View remove = row.getChildAt(1);
        remove.setVisibility(locked.contains(value) ? View.GONE : View.VISIBLE);
        // The value is looked up again rather than using position, which can be stale after
        // earlier removals: with [a, b, c], removing a moves b from 1 to 0. A value already gone
        // gives -1 and the click does nothing.
        remove.setOnClickListener(v -> {
            int at = list.indexOf(value);
            if (at >= 0) {
                list.remove(at);
                // Rebinds every row, so each cross gets a fresh listener and the right visibility.
                notifyDataSetChanged();
                if (onChange != null) {
                    onChange.run();
                }
            }
        });
    }

    /**
     * Shows the dialog: the selected values in order (emptyRes when there are none), an addRes
     * button offering the entries of labels not yet chosen, and OK, which hands the final list to
     * onDone.
     */
    public static void showListDialog(Activity activity, String title, int emptyRes, int addRes, Set selected, Map labels,
                                      List locked, MultiChoiceListener onDone) {
        // The dialog edits a copy, so cancelling leaves selected unchanged; the rows start in the
        // set's iteration order.
        PlaybackState state = new PlaybackState(new ArrayList(selected), labels, locked);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(activity);
        empty.setText(emptyRes);
        int pad = LayoutUtils.dpToPx(16);
        empty.setPadding(pad, pad, pad, pad);
        content.addView(empty);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(state);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button add = new Button(activity);
        add.setText(addRes);
        content.addView(add, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Runnable refresh = () -> {
            ArrayList chosen = (ArrayList) state.items;
            empty.setVisibility(chosen.isEmpty() ? View.VISIBLE : View.GONE);
            // With 3 labels, 2 chosen leaves add enabled and 3 chosen disables it.
            add.setEnabled(chosen.size() < labels.size());
        };
        state.onChange = refresh;
        add.setOnClickListener(v -> {
            // Keys of labels not yet chosen, in the map's key order; names[i] is built from
            // choices[i], so the picker's which index matches choices.
            ArrayList choices = new ArrayList();
            for (Object key : labels.keySet()) {
                if (!((ArrayList) state.items).contains(key)) {
                    choices.add(key);
                }
            }
            CharSequence[] names = new CharSequence[choices.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = state.labelOf(choices.get(i));
            }
            SwitchCallback pick = new SwitchCallback(state, choices, (byte) 8);
            new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
                pick.onItemClick(which);
                // Runs after the pick so the empty text and the add button follow the new list
                // size.
                refresh.run();
            }).show();
        });
        // Sets the empty text and the add button's state before the dialog first shows.
        refresh.run();
        // OK hands onDone another copy, so the adapter's list and the caller's list stay apart.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onDone.onChosen(new ArrayList((ArrayList) state.items)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
