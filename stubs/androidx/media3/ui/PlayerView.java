// Stand-in for media3-ui's PlayerView (androidx.media3.ui.PlayerView): a FrameLayout holding the
// video surface, an image view for still images the player outputs, and a controller layer on top
// that is shown on request and hidden again after the controller timeout.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlayerView extends FrameLayout {
    /** The default controller timeout in milliseconds. */
    public static final int S = 5000;

    /** True while the controller layer is shown. */
    public boolean controllerVisible;
    private final SurfaceView surfaceView;
    private final ImageView imageView;
    private final FrameLayout controller;
    private int controllerShowTimeoutMs = S;
    /** Hides the controller; posted to hide it after the timeout. */
    public final Runnable hideAction = this::hideController;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new FrameLayout(context);
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view the player draws video into. */
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /** The layer that holds the playback controls; shown and hidden as the controller. */
    public FrameLayout getControllerFrame() {
        return controller;
    }

    /** Shows a still image the player output over the video surface. */
    public void f(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(bitmap == null ? GONE : VISIBLE);
    }

    /** How long the controller stays after it was shown; 0 or less keeps it until hidden. */
    public void setControllerShowTimeoutMs(int timeoutMs) {
        controllerShowTimeoutMs = timeoutMs;
        if (controllerVisible) {
            scheduleHide();
        }
    }

    public void showController() {
        controllerVisible = true;
        controller.setVisibility(VISIBLE);
        scheduleHide();
    }

    public void hideController() {
        removeCallbacks(hideAction);
        controllerVisible = false;
        controller.setVisibility(GONE);
    }

    /** Shows the controller when hidden, hides it when shown. */
    public void toggle() {
        if (controllerVisible) {
            hideController();
        } else {
            showController();
        }
    }

    private void scheduleHide() {
        removeCallbacks(hideAction);
        if (controllerShowTimeoutMs > 0) {
            postDelayed(hideAction, controllerShowTimeoutMs);
        }
    }

    /**
     * Shows the video area for a player in the given state (0: no item open): with no item, the
     * still image is replaced by frame (null clears it).
     */
    public void update(int state, Bitmap frame) {
        if (state == 0) {
            f(frame);
        }
    }
}
