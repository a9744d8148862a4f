// Stand-in for appcompat's ActionMenuPresenter under the second name the code uses for it; the
// same type as OverflowPresenter.
package unnamed;

public class OverflowMenuPopup extends OverflowPresenter {
    public OverflowMenuPopup(MenuModel menu) {
        super(menu);
    }

    public boolean isShowing() {
        return isOverflowShowing();
    }
}
