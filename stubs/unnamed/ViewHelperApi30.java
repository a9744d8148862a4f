// Stand-in for AndroidX's SoftwareKeyboardControllerCompat.Impl30 (keyboard control through the
// window insets controller), used under this renamed name.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Shows and hides the keyboard of a view on API 30 and above. */
public class ViewHelperApi30 {
    public View view;

    public ViewHelperApi30(View view) {
        this.view = view;
    }

    public void show() {
        if (view != null && view.getWindowInsetsController() != null) {
            view.getWindowInsetsController().show(WindowInsets.Type.ime());
        }
    }

    public void hide() {
        if (view != null && view.getWindowInsetsController() != null) {
            view.getWindowInsetsController().hide(WindowInsets.Type.ime());
        }
    }
}
