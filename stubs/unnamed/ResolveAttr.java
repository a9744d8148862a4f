// Stand-in for Material's MaterialAttributes.resolve, which the code calls under this renamed name.
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/** Theme attribute lookup. */
public final class ResolveAttr {
    private ResolveAttr() {
    }

    /** The value of attr in theme, or null when the theme does not set it. */
    public static TypedValue resolve(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        return theme.resolveAttribute(attr, value, true) ? value : null;
    }
}
