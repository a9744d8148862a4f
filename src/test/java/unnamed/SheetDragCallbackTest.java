/*
 * Checks that a bottom sheet settles between its collapsed, expanded and hidden positions after
 * short drags. A 300-pixel sheet with a 100-pixel peek sits in a full-size FrameLayout. fling
 * feeds the sheet a down event, four moves and an up event spread over 40 ms, then idles the main
 * looper for a second so the settling finishes before the asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetDragCallbackTest {
    /** Drags sheet from fromY to toY (screen y) in 40 ms and lets go. */
    private static void fling(View sheet, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            // Each move covers another quarter of the distance, 10 ms apart; from height - 50 to
            // height - 150, y steps by 25 pixels.
            float y = fromY + (toY - fromY) * i / 4;
            sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void flingsMoveTheBottomSheetBetweenStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View sheet = new View(activity);
        parent.addView(sheet, new FrameLayout.LayoutParams(-1, 300));
        activity.setContentView(parent);
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.setPeekHeight(100);
        behavior.setHideable(true);
        behavior.attach(sheet);
        shadowOf(Looper.getMainLooper()).idle();
        int height = parent.getHeight();
        // When collapsed, only the 100-pixel peek shows, so the top is 100 above the parent's
        // bottom.
        assertEquals(height - 100, sheet.getTop());

        // A quick upward drag expands the sheet to its full height.
        fling(sheet, height - 50, height - 150);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        // When expanded, the whole 300-pixel sheet shows.
        assertEquals(height - 300, sheet.getTop());

        // A fast downward fling of a hideable sheet hides it below the parent.
        fling(sheet, height - 250, height - 50);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());
        // When hidden, the sheet's top sits at the parent's bottom edge.
        assertEquals(height, sheet.getTop());
    }
}
