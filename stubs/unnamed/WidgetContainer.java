// Stand-in for androidx.constraintlayout.core.widgets.ConstraintWidgetContainer, under the name the
// code uses: the root widget holding a layout's widgets; measures those that wrap their content
// through its measurer, then has a ConstraintSolver place them all inside it.
package unnamed;

import java.util.ArrayList;

public class WidgetContainer extends LayoutWidget {
    public WidgetMeasurer measurer;
    /** Right-to-left layout direction. */
    public boolean rtl;
    public final ArrayList<LayoutWidget> widgets = new ArrayList<>();

    public void add(LayoutWidget widget) {
        widgets.add(widget);
        widget.parent = this;
    }

    /** Sizes and places every widget; positions are relative to this container. */
    public void layout() {
        for (LayoutWidget w : widgets) {
            if (w instanceof WidgetGroup) ((WidgetGroup) w).addChildrenToConstraintWidgetContainer();
        }
        MeasureRequest request = new MeasureRequest();
        for (LayoutWidget w : widgets) {
            int[] b = w.dimensionBehaviors;
            if (measurer == null || (b[0] != WRAP_CONTENT && b[1] != WRAP_CONTENT) || w.visibility == 8) continue;
            request.horizontalBehaviour = b[0];
            request.verticalBehaviour = b[1];
            request.horizontalSize = w.width;
            request.verticalSize = w.height;
            measurer.measure(w, request);
            if (b[0] == WRAP_CONTENT) w.width = request.measuredWidth;
            if (b[1] == WRAP_CONTENT) w.height = request.measuredHeight;
            w.hasBaseline = request.measuredHasBaseline;
            w.baselineDistance = request.measuredBaseline;
        }
        ConstraintSolver solver = new ConstraintSolver(this);
        for (LayoutWidget w : widgets) w.applyLayoutStrategy(solver, false);
        solver.solve();
    }
}
