// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder, under the name the code uses:
// one item view of a RecyclerView and the adapter position it is bound to.
package unnamed;

import android.view.View;

public abstract class ViewHolderBase {
    public final View itemView;
    /** The adapter position bound, -1 while unbound or removed. Set by RecyclerView. */
    public int adapterPosition = -1;
    /** The view type it was created for. Set by RecyclerView. */
    public int itemViewType;
    /** True when its item changed since it was bound. Set by RecyclerView. */
    public boolean needsBind = true;

    public ViewHolderBase(View itemView) {
        if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
        this.itemView = itemView;
    }
}
