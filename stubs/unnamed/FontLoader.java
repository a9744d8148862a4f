// Stand-in for the font half of material's CollapsingTextHelper under the name the code uses: the
// typeface a view's text is drawn with, set when an asynchronous font load finishes; the view is
// laid out and drawn again after a change.
package unnamed;

import android.graphics.Typeface;
import android.view.View;

import java.util.Objects;

/** The typeface of a view's text. */
public class FontLoader {
    public final View view;
    public Typeface typeface;

    public FontLoader(View view) {
        this.view = view;
    }

    /** Takes typeface as the font to draw with; true when it differs from the current one. */
    public boolean matches(Typeface typeface) {
        if (Objects.equals(this.typeface, typeface)) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** Lays the text out again with the current typeface and redraws it. */
    public void update(boolean force) {
        if (view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }
}
