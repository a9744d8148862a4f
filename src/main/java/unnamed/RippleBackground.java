package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

/** The ripple background of rows and buttons in dialogs. */
public final class RippleBackground extends RippleDrawable {
    public RippleBackground(ColorStateList color, Drawable content, Drawable mask) {
        super(color, content, mask);
    }
}
