/*
 * Item view that can be expanded and set to show only while expanded.
 */
package unnamed;

public interface ExpandableItem extends ItemView {
    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
