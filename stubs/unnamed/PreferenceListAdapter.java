// Stand-in for androidx.preference.PreferenceGroupAdapter under the name the code uses: lists the
// visible preferences of a screen, categories followed by their children, as RecyclerView rows.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;

import java.util.ArrayList;

public class PreferenceListAdapter extends AdapterBase {
    private final PreferenceGroup root;
    private final ArrayList<Preference> items = new ArrayList<>();
    /** One view type per preference class, so rows are only reused for the same kind. */
    private final ArrayList<Class<?>> types = new ArrayList<>();

    public PreferenceListAdapter(PreferenceGroup root) {
        this.root = root;
        rebuild();
    }

    /** Reads the visible preferences again. */
    public final void rebuild() {
        items.clear();
        flatten(root);
        notifyDataSetChanged();
    }

    private void flatten(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (!p.isVisible()) {
                continue;
            }
            items.add(p);
            if (p instanceof PreferenceCategory) {
                flatten((PreferenceGroup) p);
            }
        }
    }

    public final Preference getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Rebinds the row of preference, if it is listed. */
    public final void onPreferenceChanged(Preference preference) {
        int position = items.indexOf(preference);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = items.get(position).getClass();
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        Preference sample = null;
        for (Preference p : items) {
            if (p.getClass() == types.get(viewType)) {
                sample = p;
                break;
            }
        }
        View view = sample.onCreateView(parent);
        return new ViewHolderBase(view) { };
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        items.get(position).onBindView(holder.itemView);
    }
}
