package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/** Once the subtitle sync panel's list is laid out, scrolls it so row is in view, then stops listening. */
public final class ScrollToRowListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleSyncPanel content;
    public final LinearLayout row;

    public ScrollToRowListener(SubtitleSyncPanel content, LinearLayout row) {
        this.content = content;
        this.row = row;
    }

    @Override
    public void onGlobalLayout() {
        content.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        content.scrollView.scrollTo(0, row.getTop());
    }
}
