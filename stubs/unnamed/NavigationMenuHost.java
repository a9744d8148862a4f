// Stand-in for Material's NavigationBarView (the holder of the item-selected listener), used under
// this renamed name.
package unnamed;

/** A navigation bar and the listener told about selections. */
public class NavigationMenuHost {
    public DestinationListener listener;
}
