// Stand-in for androidx.constraintlayout.core.widgets.VirtualLayout (a HelperWidget), under the
// name the code uses: a widget that places a set of other widgets of the same container.
package unnamed;

public abstract class WidgetGroup extends LayoutWidget {
    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount;

    public void add(LayoutWidget widget) {
        if (childCount == children.length) children = java.util.Arrays.copyOf(children, childCount * 2);
        children[childCount++] = widget;
    }

    /** Marks the children as placed by this group before the container lays out. */
    public abstract void addChildrenToConstraintWidgetContainer();
}
