// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter, under the name the code uses:
// gives a RecyclerView its item count and view types, creates and binds view holders, and tells
// the lists showing it what changed.
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class AdapterBase {
    /** Lists showing this adapter. */
    private final ArrayList<RecyclerView> lists = new ArrayList<>();
    /** The adapter's change notices under the short name the browser calls: c(start, count, payload). */
    public final Changes a_2 = new Changes();

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolderBase holder, int position);

    public final void registerAdapterDataObserver(RecyclerView list) {
        lists.add(list);
    }

    public final void unregisterAdapterDataObserver(RecyclerView list) {
        lists.remove(list);
    }

    /** Every item may have changed: all shown items are bound again. */
    public final void notifyDataSetChanged() {
        for (RecyclerView list : lists) list.itemsChanged(0, Integer.MAX_VALUE);
    }

    /** notifyDataSetChanged under the short name the browser calls. */
    public final void d() {
        notifyDataSetChanged();
    }

    public final void notifyItemChanged(int position) {
        for (RecyclerView list : lists) list.itemsChanged(position, 1);
    }

    /** Tells the lists showing the adapter which items changed (RecyclerView's data observable). */
    public final class Changes {
        /** count items from start changed (notifyItemRangeChanged); the payload is not used. */
        public void c(int start, int count, Object payload) {
            for (RecyclerView list : lists) list.itemsChanged(start, count);
        }
    }

    /** count items were inserted at start. */
    public final void notifyItemsInserted(int start, int count) {
        for (RecyclerView list : lists) list.itemsInserted(start, count);
    }
}
