// Stand-in for androidx.constraintlayout.core.LinearSystem, under the name the code uses: places
// the widgets handed to it along each axis from their anchors. A widget tied on one side sits at
// its target plus the margin; tied on both sides it is centred by its bias (or fills the space when
// it matches constraints); widgets tied to each other both ways form a chain, spread, spread inside
// or packed as its head says, sharing spare room among match-constraint members.
package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public final class ConstraintSolver {
    private final WidgetContainer root;
    /** Per widget and axis: 0 to do, 1 in progress, 2 placed. */
    private final IdentityHashMap<LayoutWidget, int[]> state = new IdentityHashMap<>();

    public ConstraintSolver(WidgetContainer root) {
        this.root = root;
    }

    public void add(LayoutWidget widget) {
        state.putIfAbsent(widget, new int[2]);
    }

    /**
     * LinearSystem solves linear equations over variables that the widgets add, and the widgets
     * then read their results back. This stub instead computes each position and size directly,
     * one axis at a time, and writes them straight into the widgets.
     */
    public void solve() {
        for (int[] s : state.values()) s[0] = s[1] = 0;
        ArrayList<LayoutWidget> all = new ArrayList<>(state.keySet());
        for (int axis = 0; axis < 2; axis++) {
            for (LayoutWidget w : all) place(w, axis);
        }
    }

    private static WidgetAnchor start(LayoutWidget w, int axis) {
        return axis == 0 ? w.left : w.top;
    }

    private static WidgetAnchor end(LayoutWidget w, int axis) {
        return axis == 0 ? w.right : w.bottom;
    }

    private static int size(LayoutWidget w, int axis) {
        return axis == 0 ? w.getWidth() : w.getHeight();
    }

    private static void setSize(LayoutWidget w, int axis, int size) {
        if (axis == 0) w.width = size; else w.height = size;
    }

    private static void setPos(LayoutWidget w, int axis, int pos) {
        if (axis == 0) w.x = pos; else w.y = pos;
    }

    /** The widget before w in a chain: the one whose end is tied to w's start and back. */
    private LayoutWidget previous(LayoutWidget w, int axis) {
        WidgetAnchor t = start(w, axis).target;
        return t != null && t == end(t.owner, axis) && t.target == start(w, axis) && state.containsKey(t.owner) ? t.owner : null;
    }

    private LayoutWidget next(LayoutWidget w, int axis) {
        WidgetAnchor t = end(w, axis).target;
        return t != null && t == start(t.owner, axis) && t.target == end(w, axis) && state.containsKey(t.owner) ? t.owner : null;
    }

    /** Where anchor's target lies, placing its widget first. */
    private int targetPosition(WidgetAnchor anchor, int axis) {
        LayoutWidget owner = anchor.target.owner;
        if (owner == root) {
            // Positions are relative to the root.
            WidgetAnchor t = anchor.target;
            return t.side == WidgetAnchor.RIGHT ? root.getWidth() : t.side == WidgetAnchor.BOTTOM ? root.getHeight() : 0;
        }
        place(owner, anchor.target.side == WidgetAnchor.BASELINE ? 1 : axis);
        return anchor.target.position();
    }

    /** Size of a match-constraint widget with space between its anchors (-1 if not tied on both). */
    private int matchSize(LayoutWidget w, int axis, int space) {
        int mode = axis == 0 ? w.widthMatchMode : w.heightMatchMode;
        if (mode == 0) return space < 0 ? size(w, axis) : Math.max(0, space);
        if (mode == 2) return (int) ((axis == 0 ? w.widthPercent * root.getWidth() : w.heightPercent * root.getHeight()));
        if (mode == 3) return (int) (size(w, 1 - axis) * w.dimensionRatio + 0.5f);
        return size(w, axis);
    }

    private void place(LayoutWidget w, int axis) {
        int[] s = state.get(w);
        if (s == null || s[axis] != 0) return;
        if (previous(w, axis) != null || next(w, axis) != null) {
            LayoutWidget head = w;
            for (LayoutWidget p = previous(head, axis); p != null && p != w; p = previous(head, axis)) head = p;
            placeChain(head, axis);
            return;
        }
        s[axis] = 1;
        WidgetAnchor start = start(w, axis);
        WidgetAnchor end = end(w, axis);
        int behaviour = w.dimensionBehaviors[axis];
        int size = size(w, axis);
        int pos;
        if (axis == 1 && !start.isConnected() && !end.isConnected() && w.baseline.isConnected()) {
            pos = targetPosition(w.baseline, 1) - w.baselineDistance;
        } else if (behaviour == LayoutWidget.MATCH_PARENT) {
            pos = start.margin;
            size = (axis == 0 ? root.getWidth() : root.getHeight()) - start.margin - end.margin;
        } else if (start.isConnected() && end.isConnected()) {
            int lo = targetPosition(start, axis) + start.effectiveMargin();
            int hi = targetPosition(end, axis) - end.effectiveMargin();
            if (behaviour == LayoutWidget.MATCH_CONSTRAINT) size = matchSize(w, axis, hi - lo);
            float bias = axis == 0 ? w.horizontalBiasPercent : w.verticalBiasPercent;
            pos = lo + Math.round((hi - lo - size) * bias);
        } else {
            if (behaviour == LayoutWidget.MATCH_CONSTRAINT) size = matchSize(w, axis, -1);
            if (start.isConnected()) {
                pos = targetPosition(start, axis) + start.effectiveMargin();
            } else if (end.isConnected()) {
                pos = targetPosition(end, axis) - end.effectiveMargin() - size;
            } else {
                pos = 0;
            }
        }
        if (w.visibility != 8) setSize(w, axis, size);
        setPos(w, axis, pos);
        s[axis] = 2;
    }

    private void placeChain(LayoutWidget head, int axis) {
        ArrayList<LayoutWidget> members = new ArrayList<>();
        for (LayoutWidget m = head; m != null && !members.contains(m); m = next(m, axis)) {
            members.add(m);
            state.get(m)[axis] = 1;
        }
        LayoutWidget tail = members.get(members.size() - 1);
        WidgetAnchor first = start(head, axis);
        WidgetAnchor last = end(tail, axis);
        int lo = first.isConnected() ? targetPosition(first, axis) + first.effectiveMargin() : 0;
        int used = 0;
        int visible = 0;
        int matching = 0;
        for (int i = 0; i < members.size(); i++) {
            LayoutWidget m = members.get(i);
            if (i > 0) used += gap(members.get(i - 1), m, axis);
            if (m.visibility == 8) continue;
            visible++;
            if (m.dimensionBehaviors[axis] == LayoutWidget.MATCH_CONSTRAINT && (axis == 0 ? m.widthMatchMode : m.heightMatchMode) == 0) {
                matching++;
            } else {
                used += size(m, axis);
            }
        }
        int hi = last.isConnected() ? targetPosition(last, axis) - last.effectiveMargin() : lo + used;
        int free = hi - lo - used;
        int style = axis == 0 ? head.horizontalChainStyle : head.verticalChainStyle;
        float bias = axis == 0 ? head.horizontalBiasPercent : head.verticalBiasPercent;
        float cursor = lo;
        float between = 0;
        if (matching > 0 || visible == 0) {
            // match-constraint members take all the spare room
        } else if (style == 2 || (style == 1 && visible == 1)) {
            cursor += free * bias;
        } else if (style == 1) {
            between = free / (float) (visible - 1);
        } else {
            between = free / (float) (visible + 1);
            cursor += between;
        }
        for (int i = 0; i < members.size(); i++) {
            LayoutWidget m = members.get(i);
            if (i > 0) cursor += gap(members.get(i - 1), m, axis);
            if (m.visibility != 8 && m.dimensionBehaviors[axis] == LayoutWidget.MATCH_CONSTRAINT) {
                // Spare room is split equally among the members. ConstraintLayout divides it by
                // each member's chain weight, which this stub ignores.
                setSize(m, axis, matching > 0 && (axis == 0 ? m.widthMatchMode : m.heightMatchMode) == 0
                        ? Math.max(0, free / matching) : matchSize(m, axis, -1));
            }
            setPos(m, axis, Math.round(cursor));
            if (m.visibility != 8) cursor += size(m, axis) + between;
            state.get(m)[axis] = 2;
        }
    }

    /** Space between two neighbours of a chain. */
    private static int gap(LayoutWidget before, LayoutWidget after, int axis) {
        return end(before, axis).effectiveMargin() + start(after, axis).effectiveMargin();
    }
}
