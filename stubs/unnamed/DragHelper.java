// Stand-in for androidx.customview's ViewDragHelper under the name the code uses: drags a view
// with the finger as its Closer callback allows, reports the release with the finger's velocity,
// and slides the view to a resting place afterwards (continueSettling steps that, frame by frame).
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

/**
 * Drags a child with the finger, reports its release with velocity, then slides it to rest. Unlike
 * ViewDragHelper, this stub is handed the child on each event rather than finding it under the
 * finger. It also reads raw screen coordinates and follows only the first pointer.
 */
public class DragHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private final Closer callback;
    private final OverScroller scroller;
    private final int touchSlop;
    private final float maxVelocity;
    private int state = STATE_IDLE;
    private View captured;
    private int pointerId = -1;
    private float downX, downY, lastX, lastY;
    private VelocityTracker velocityTracker;

    public DragHelper(View parent, Closer callback) {
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext(), new DecelerateInterpolator());
        ViewConfiguration vc = ViewConfiguration.get(parent.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        this.maxVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public int getViewDragState() {
        return state;
    }

    public View getCapturedView() {
        return captured;
    }

    private void setDragState(int newState) {
        if (state != newState) {
            state = newState;
            callback.onViewDragStateChanged(newState);
            if (newState == STATE_IDLE) {
                captured = null;
            }
        }
    }

    /**
     * Feeds one touch event on child; screen coordinates are used, so child may move under the
     * finger. Returns true while child is captured.
     */
    public boolean processTouchEvent(View child, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (state == STATE_SETTLING) {
                    scroller.abortAnimation();
                    setDragState(STATE_IDLE);
                }
                pointerId = event.getPointerId(0);
                downX = lastX = x;
                downY = lastY = y;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                captured = callback.tryCaptureView(child, pointerId) ? child : null;
                return captured != null;
            case MotionEvent.ACTION_MOVE:
                if (captured == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                if (state != STATE_DRAGGING) {
                    if (Math.hypot(x - downX, y - downY) < touchSlop) {
                        return true;
                    }
                    setDragState(STATE_DRAGGING);
                }
                dragBy(Math.round(x - lastX), Math.round(y - lastY));
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (captured == null) {
                    return false;
                }
                boolean cancel = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                float xVel = cancel ? 0 : velocityTracker.getXVelocity();
                float yVel = cancel ? 0 : velocityTracker.getYVelocity();
                if (state == STATE_DRAGGING) {
                    View view = captured;
                    callback.onViewReleased(view, xVel, yVel);
                    if (state == STATE_DRAGGING) {
                        setDragState(STATE_IDLE);
                    }
                } else {
                    captured = null;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return captured != null;
        }
    }

    private void dragBy(int dx, int dy) {
        View view = captured;
        // Horizontal moves are dropped when the horizontal drag range is zero, whereas
        // ViewDragHelper.dragTo clamps any nonzero dx.
        int left = dx != 0 && callback.getHorizontalDragRange(view) > 0 ? callback.clampHorizontal(view, view.getLeft() + dx) : view.getLeft();
        int top = dy != 0 ? callback.clampVertical(view, view.getTop() + dy) : view.getTop();
        moveTo(view, left, top);
    }

    private void moveTo(View view, int left, int top) {
        int dx = left - view.getLeft();
        int dy = top - view.getTop();
        if (dx != 0) {
            view.offsetLeftAndRight(dx);
        }
        if (dy != 0) {
            view.offsetTopAndBottom(dy);
        }
        if (dx != 0 || dy != 0) {
            callback.onViewPositionChanged(view, left, top);
        }
    }

    /** Slides the released view to (left, top); false when it is there already. */
    public boolean settleCapturedViewAt(int left, int top) {
        // Works whenever a view is captured and returns false otherwise, where ViewDragHelper
        // throws IllegalStateException when called outside onViewReleased.
        return captured != null && smoothSlideViewTo(captured, left, top);
    }

    /** Slides view to (left, top); false when it is there already. */
    public boolean smoothSlideViewTo(View view, int left, int top) {
        captured = view;
        int dx = left - view.getLeft();
        int dy = top - view.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        int distance = (int) Math.hypot(dx, dy);
        // The duration is the distance in pixels held to 150..600 ms, ignoring release velocity,
        // unlike ViewDragHelper's settle duration; for example, 90 px takes 150 ms.
        int duration = Math.min(600, Math.max(150, distance));
        scroller.startScroll(view.getLeft(), view.getTop(), dx, dy, duration);
        setDragState(STATE_SETTLING);
        return true;
    }

    /** Moves the settling view one step; true while it has further to go. */
    public boolean continueSettling() {
        if (state != STATE_SETTLING) {
            return false;
        }
        boolean more = scroller.computeScrollOffset();
        moveTo(captured, scroller.getCurrX(), scroller.getCurrY());
        if (!more || (scroller.getCurrX() == scroller.getFinalX() && scroller.getCurrY() == scroller.getFinalY())) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        return true;
    }
}
