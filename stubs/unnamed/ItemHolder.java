// Stand-in for the visibility listener a menu item (appcompat's MenuItemImpl) attaches to its
// action provider, under this renamed name: it holds the item whose menu is told of changes.
package unnamed;

/** The menu item an action provider's visibility changes are reported for. */
public class ItemHolder {
    public final Object item;

    public ItemHolder(Object item) {
        this.item = item;
    }
}
