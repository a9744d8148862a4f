package unnamed;

import android.view.ViewTreeObserver;

/** Kind 1: whenever the subtitle sync panel is laid out again, the row of the line shown now is highlighted afresh. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleSyncPanel content;
    public final byte kind;

    public LayoutListener(SubtitleSyncPanel content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        content.updateHighlight();
    }
}
