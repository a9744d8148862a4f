/*
 * Abstract ContextWrapper built with a null base context, plus a static helper that reads a
 * context's resources again, and ResourceFlags.flag, when those resources are not CustomResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class BaseContextWrapper extends ContextWrapper {
    public static final Object placeholder = null;

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof CustomResources)) {
            context.getResources();
            int i = ResourceFlags.flag;
        }
    }

    protected BaseContextWrapper() {
        super(null);
    }

}
