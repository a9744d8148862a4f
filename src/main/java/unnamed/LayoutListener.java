package unnamed;

import android.view.ViewTreeObserver;

/** Kind 1: whenever the subtitle delay dialog is laid out again, its delays are shown afresh. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OffsetDialog content;
    public final byte kind;

    public LayoutListener(OffsetDialog content, byte kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        content.refresh();
    }
}
