// Stand-in for androidx.constraintlayout.core.widgets.ConstraintWidget, under the name the code
// uses: a box with a size, a place, anchors on each side and how each dimension is set
// (1 fixed, 2 wrap content, 3 match constraint, 4 match parent), laid out by ConstraintSolver.
package unnamed;

public class LayoutWidget {
    public static final int FIXED = 1;
    public static final int WRAP_CONTENT = 2;
    public static final int MATCH_CONSTRAINT = 3;
    public static final int MATCH_PARENT = 4;

    public WidgetContainer parent;
    public final WidgetAnchor left = new WidgetAnchor(this, WidgetAnchor.LEFT);
    public final WidgetAnchor top = new WidgetAnchor(this, WidgetAnchor.TOP);
    public final WidgetAnchor right = new WidgetAnchor(this, WidgetAnchor.RIGHT);
    public final WidgetAnchor bottom = new WidgetAnchor(this, WidgetAnchor.BOTTOM);
    public final WidgetAnchor baseline = new WidgetAnchor(this, WidgetAnchor.BASELINE);
    /** Horizontal and vertical dimension behaviour. */
    public final int[] dimensionBehaviors = {FIXED, FIXED};
    /** Match-constraint mode per axis: 0 fill the space, 1 wrap, 2 percent of the parent, 3 ratio. */
    public int widthMatchMode;
    public int heightMatchMode;
    public float widthPercent = 1.0f;
    public float heightPercent = 1.0f;
    /** Width over height, for match mode 3. */
    public float dimensionRatio;
    public boolean measureRequested;
    public boolean hasBaseline;
    public boolean inVirtualLayout;
    /** View visibility: 0 visible, 4 invisible, 8 gone. */
    public int visibility;
    /** Chain style when this widget heads a chain: 0 spread, 1 spread inside, 2 packed. */
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBiasPercent = 0.5f;
    public int x;
    public int y;
    int width;
    int height;
    int baselineDistance;
    /** What the widget stands for, such as a view. */
    public Object companion;

    /** Zero while gone. */
    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setBaselineDistance(int distance) {
        this.baselineDistance = distance;
    }

    /** Ties this widget's side from to target with margin. */
    public void connect(WidgetAnchor from, WidgetAnchor target, int margin) {
        from.connect(target, margin);
    }

    public void resetAnchors() {
        left.reset();
        top.reset();
        right.reset();
        bottom.reset();
        baseline.reset();
    }

    /** Hands the widget to the solver that places it. */
    public void applyLayoutStrategy(ConstraintSolver solver, boolean optimize) {
        solver.add(this);
    }
}
