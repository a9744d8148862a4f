// Stand-in for the mode half of appcompat's MenuBuilder.Callback under the name the code uses:
// told when the menu is about to be shown in another mode, so it can be refreshed.
package unnamed;

public interface MenuModeListener {
    void onMenuStateChanged(MenuModel menu);
}
