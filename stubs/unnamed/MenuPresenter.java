// Stand-in for appcompat's MenuPresenter (androidx.appcompat.view.menu) under the name the code
// uses: something that presents a menu; a presenter with an overflow can show it.
package unnamed;

public interface MenuPresenter {
    /** Shows the overflow part of the menu; true when it is shown. */
    default boolean showOverflow() {
        return false;
    }
}
