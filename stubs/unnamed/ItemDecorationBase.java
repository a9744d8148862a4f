// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemDecoration, under the name the code
// uses: adds space around items and draws under (onDraw) or over (onDrawOver) them.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase {
    /** Sets the space to leave around view; outRect comes in as zero. */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
    }

    /** Draws before the items. */
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }

    /** Draws after the items. */
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
    }
}
