/*
 * The no-argument constructor gives mode 0, where target and listener are filled in afterwards
 * through the public fields as a Method and its receiver; the two-argument constructor gives mode
 * 1.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

// Dispatches a menu item click either to a reflected method or to a wrapped listener
public final class MenuClickDispatcher implements MenuItem.OnMenuItemClickListener {
    public final byte mode;
    public Object target;
    public Object listener;

    public MenuClickDispatcher() {
        mode = 0;
    }

    public MenuClickDispatcher(ItemAdapter target, MenuItem.OnMenuItemClickListener listener) {
        mode = 1;
        this.target = target;
        this.listener = listener;
    }

    public static final Class[] PARAM_TYPES = {MenuItem.class};

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 0: {
                Method method = (Method) target;
                Object controller = listener;
                boolean result = false;
                try {
                    // A method returning boolean decides whether the click counts as handled; any
                    // other return type counts as handled once the call returns.
                    if (method.getReturnType() == boolean.class) {
                        result = (boolean) method.invoke(controller, item);
                    } else {
                        method.invoke(controller, item);
                        result = true;
                    }
                } catch (Exception ex) {
                    // Any failure, including an exception thrown inside the invoked method, is
                    // reported and the click is treated as not handled.
                    ErrorReporter.report(ex);
                }
                return result;
            }
            default:
                return ((MenuItem.OnMenuItemClickListener) listener).onMenuItemClick(((ItemAdapter) target).adapt(item));
        }
    }
}
