// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells a RecyclerView to lay its
// items out in one vertical column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }

    /** Items per row. */
    int spanCount() {
        return 1;
    }
}
