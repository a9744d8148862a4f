package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * While a sheet is attached, its window's system bar icons are dark on a light sheet surface and
 * light on a dark one; the activity's own setting is untouched.
 */
public final class SystemBarListener implements View.OnAttachStateChangeListener {
    public final Window window;
    public final boolean light;
    public final Activity activity;

    public SystemBarListener(Window window, boolean light, Activity activity) {
        this.window = window;
        this.light = light;
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) return;
        int mask = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS | WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? mask : 0, mask);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
