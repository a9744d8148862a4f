// Stand-in for androidx.customview's ViewDragHelper.Callback under the name the code uses: decides
// which view may be dragged, where it may go, and is told of drag state, moves and the release.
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
}
