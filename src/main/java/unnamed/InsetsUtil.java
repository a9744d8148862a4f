/*
 * Applies a view's own inset handling to a Rect of system window insets. The Rect is wrapped in
 * WindowInsets and passed to View.computeSystemWindowInsets, then overwritten with the insets the
 * view leaves unconsumed. outLocalInsets receives the part the view applies itself.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsUtil {
    public static void computeInsets(View view, Rect insets, Rect outLocalInsets) {
        Insets insetsCompat = Insets.of(insets);
        WindowInsets windowInsets = new WindowInsets.Builder().setSystemWindowInsets(insetsCompat).build();
        WindowInsets outWindowInsets = view.computeSystemWindowInsets(windowInsets, outLocalInsets);
        Insets outInsetsCompat = outWindowInsets.getSystemWindowInsets();
        insets.set(outInsetsCompat.left, outInsetsCompat.top, outInsetsCompat.right, outInsetsCompat.bottom);
    }
}
