// Stand-in for appcompat's tooltip popup placement (TooltipPopup) under the name the code uses:
// keeps the anchor's screen x and the window's visible frame current after every layout of the
// anchor, and places a popup of a given width over the anchor inside that frame.
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class PopupAnchor {
    public final View anchor;
    /** The anchor's left edge on screen, as of its last layout. */
    public int anchorX;
    /** The part of the window that is visible on screen, as of the anchor's last layout. */
    public final Rect visibleFrame = new Rect();

    public PopupAnchor(View anchor) {
        this.anchor = anchor;
        anchor.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 2));
    }

    /** The screen x for a popup popupWidth wide centred over the anchor, kept inside the frame. */
    public int popupX(int popupWidth) {
        int x = anchorX + (anchor.getWidth() - popupWidth) / 2;
        return Math.max(visibleFrame.left, Math.min(x, visibleFrame.right - popupWidth));
    }
}
