// Stand-in for the menu item view interface (AndroidX MenuView.ItemView) that ExpandableItem
// extends under this renamed name; no caller uses its members.
package unnamed;

/** A view showing one menu item. */
public interface ItemView {
}
