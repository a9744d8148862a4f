// Stand-in for Material's NavigationBarView.OnItemSelectedListener, used under this renamed name.
package unnamed;

/** Told when a navigation item is selected; see BrowserNavListener. */
public interface DestinationListener {
}
