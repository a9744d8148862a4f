/*
 * Base class for scroll callbacks: subclasses must handle onScrolled, and state changes are
 * ignored unless overridden.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
    public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);

    public void onStateChanged(RecyclerView recyclerView, int newState) {
    }
}
