// Stand-in for androidx.constraintlayout.core.widgets.ConstraintAnchor, under the name the code
// uses: one side (left, top, right, bottom or baseline) of a LayoutWidget, tied to another anchor
// with a margin; goneMargin replaces the margin while the target's widget is gone.
package unnamed;

public final class WidgetAnchor {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int BASELINE = 4;
    public static final int UNSET_GONE_MARGIN = Integer.MIN_VALUE;

    public final LayoutWidget owner;
    public final int side;
    public WidgetAnchor target;
    public int margin;
    public int goneMargin = UNSET_GONE_MARGIN;

    public WidgetAnchor(LayoutWidget owner, int side) {
        this.owner = owner;
        this.side = side;
    }

    public void connect(WidgetAnchor target, int margin) {
        this.target = target;
        this.margin = margin;
    }

    public boolean isConnected() {
        return target != null;
    }

    public void reset() {
        target = null;
        margin = 0;
        goneMargin = UNSET_GONE_MARGIN;
    }

    /** The margin that applies now: none on a gone widget, goneMargin next to a gone target. */
    int effectiveMargin() {
        if (owner.visibility == 8) return 0;
        if (target != null && target.owner.visibility == 8 && goneMargin != UNSET_GONE_MARGIN) return goneMargin;
        return margin;
    }

    /** Where this side lies once its widget is placed. */
    int position() {
        switch (side) {
            case LEFT: return owner.x;
            case TOP: return owner.y;
            case RIGHT: return owner.x + owner.getWidth();
            case BOTTOM: return owner.y + owner.getHeight();
            default: return owner.y + owner.baselineDistance;
        }
    }
}
