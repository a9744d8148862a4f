// Stand-in for androidx.recyclerview.widget.FastScroller, under the name the code uses: draws
// scroll bar thumbs over a RecyclerView while it scrolls (its ScrollBarListener works out the thumb
// sizes and places) and hides them a while after scrolling stops.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollbarController extends ItemDecorationBase {
    /** How long the thumbs stay after the last scroll, in ms. */
    static final int HIDE_DELAY_MS = 1500;

    public final RecyclerView recyclerView;
    public final Drawable thumb;
    public final int thickness;
    /** Bars appear only on views at least this long. */
    public final int minimumRange;
    public int viewWidth;
    public int viewHeight;
    public boolean needVerticalBar;
    public boolean needHorizontalBar;
    public int verticalThumbCenter;
    public int verticalThumbLength;
    public int horizontalThumbCenter;
    public int horizontalThumbLength;
    /** 0 hidden, 1 shown. */
    public byte state;
    private final Runnable hide = () -> setState(0);

    public ScrollbarController(RecyclerView recyclerView, Drawable thumb, int thickness, int minimumRange) {
        this.recyclerView = recyclerView;
        this.thumb = thumb;
        this.thickness = thickness;
        this.minimumRange = minimumRange;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnScrollListener(new ScrollBarListener(this));
    }

    public void setState(int state) {
        this.state = (byte) state;
        recyclerView.removeCallbacks(hide);
        if (state == 1) recyclerView.postDelayed(hide, HIDE_DELAY_MS);
        recyclerView.invalidate();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        if (viewWidth != parent.getWidth() || viewHeight != parent.getHeight()) {
            // Sizes changed: wait for the next scroll report before drawing.
            viewWidth = parent.getWidth();
            viewHeight = parent.getHeight();
            setState(0);
            return;
        }
        if (state == 0) return;
        if (needVerticalBar) {
            int top = verticalThumbCenter - verticalThumbLength / 2;
            thumb.setBounds(viewWidth - thickness, top, viewWidth, top + verticalThumbLength);
            thumb.draw(canvas);
        }
        if (needHorizontalBar) {
            int left = horizontalThumbCenter - horizontalThumbLength / 2;
            thumb.setBounds(left, viewHeight - thickness, left + horizontalThumbLength, viewHeight);
            thumb.draw(canvas);
        }
    }
}
