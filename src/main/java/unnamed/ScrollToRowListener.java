package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/** Once the subtitle delay dialog's list is laid out, scrolls it so row is in view, then stops listening. */
public final class ScrollToRowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OffsetDialog content;
    public final LinearLayout row;

    public ScrollToRowListener(OffsetDialog content, LinearLayout row) {
        this.content = content;
        this.row = row;
    }

    @Override
    public void onGlobalLayout() {
        content.list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        content.list.scrollTo(0, row.getTop());
    }
}
