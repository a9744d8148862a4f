// Stand-in for androidx.customview's ViewDragHelper.Callback under the name the code uses: decides
// which view may be dragged, where it may go, and is told of drag state, moves and the release.
// In the media session role, closeQuietly disconnects a controller's result receiver.
package unnamed;

import android.view.View;

public abstract class Closer {
    /** State 0 idle, 1 dragging, 2 settling. */
    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View view, int left, int top) {
    }

    public void onViewReleased(View view, float xVel, float yVel) {
    }

    public abstract boolean tryCaptureView(View view, int pointerId);

    public int clampHorizontal(View view, int left) {
        return 0;
    }

    public int clampVertical(View view, int top) {
        return 0;
    }

    public int getHorizontalDragRange(View view) {
        return 0;
    }

    public int getVerticalDragRange() {
        return 0;
    }

    /**
     * In the media session role (media3's MediaSessionStub disconnecting a controller it cannot
     * serve): tells the controller's receiver there is no session (a null result), ignoring a
     * receiver that fails.
     */
    public static void closeQuietly(ResultCallback receiver) {
        try {
            receiver.onResult(null);
        } catch (RuntimeException e) {
            android.util.Log.w("MediaSessionStub", "Ignoring failed disconnect", e);
        }
    }

    /** Kotlin's addSuppressed: attaches suppressed to cause, unless cause is null or the same. */
    public static void suppress(Throwable cause, Throwable suppressed) {
        if (cause != null && cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
