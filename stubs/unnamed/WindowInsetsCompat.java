// Stand-in for AndroidX's WindowInsetsCompat (androidx.core.view), used under this name in the
// unnamed package: the insets of each type, read through impl.
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Window insets by type mask (WindowInsetsCompat.Type: 1 status bars ... 128 display cutout). */
public class WindowInsetsCompat {
    /** Reads the insets of a type mask. */
    public static class Impl {
        private final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public InsetsValue getInsets(int typeMask) {
            Insets i = insets.getInsets(typeMask);
            return new InsetsValue(i.left, i.top, i.right, i.bottom);
        }
    }

    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new Impl(insets);
    }
}
