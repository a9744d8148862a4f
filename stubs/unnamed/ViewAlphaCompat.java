// Stand-in for androidx.transition's ViewUtils alpha calls (setTransitionAlpha /
// getTransitionAlpha), which the code calls under this renamed name.
package unnamed;

import android.view.View;

/** Transition alpha of views. */
public final class ViewAlphaCompat {
    private ViewAlphaCompat() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public static float getAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
