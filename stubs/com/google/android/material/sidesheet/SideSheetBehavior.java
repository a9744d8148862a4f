// Stand-in for Material Components' SideSheetBehavior (com.google.android.material.sidesheet): makes
// a view at the right edge of its parent (attach) a sheet that is either expanded or hidden past
// the edge, dragged sideways and flung between the two; the drag decisions are SheetDragCallback's.
// Short field names are the ones the code reads: a the edge geometry, g draggable, h state, i the
// drag helper, l sheet width, o inner margin, p the sheet view, q a view whose margin follows the
// sheet, u the state callbacks (none can be added).
package com.google.android.material.sidesheet;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

import unnamed.DragHelper;
import unnamed.SettleTask;
import unnamed.SheetDragCallback;
import unnamed.SheetTarget;

public class SideSheetBehavior implements SheetTarget {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** Geometry of a sheet at the right edge. */
    public final class RightEdge {
        /** The coupled view's right margin keeps it clear of the sheet's left edge. */
        public void applyMargins(ViewGroup.MarginLayoutParams params, int sheetLeft, int sheetRight) {
            if (sheetLeft <= parentWidth) {
                params.rightMargin = parentWidth - sheetLeft;
            }
        }

        /** 1 when expanded, 0 when hidden. */
        public float slideOffset(int left) {
            float range = hiddenOffset() - expandedOffset();
            return range == 0 ? 0 : (hiddenOffset() - left) / range;
        }

        /** Moving left opens a right sheet. */
        public boolean isExpandingVelocity(float xVel) {
            return xVel < 0;
        }

        /** Whether the sheet, thrown on at this speed, would end more than half past the edge. */
        public boolean shouldHide(View child, float xVel) {
            float projectedLeft = child.getLeft() + xVel * 0.1f;
            return projectedLeft - expandedOffset() > l / 2f;
        }

        public boolean isSwipeSignificant(float xVel, float yVel) {
            return Math.abs(xVel) > Math.abs(yVel) && Math.abs(xVel) > significantVelocity;
        }

        /** Let go with more than half of the sheet past the edge. */
        public boolean isReleasedNearEdge(View child) {
            return child.getLeft() > (expandedOffset() + hiddenOffset()) / 2;
        }

        public int expandedOffset() {
            return Math.max(0, parentWidth - l - o);
        }

        public int hiddenOffset() {
            return parentWidth;
        }

        public int minOffset() {
            return expandedOffset();
        }

        public int maxOffset() {
            return parentWidth;
        }
    }

    public final RightEdge a = new RightEdge();
    public boolean g = true;
    public int h = STATE_HIDDEN;
    public DragHelper i;
    public int l;
    public int o;
    public WeakReference p;
    public WeakReference q;
    public final LinkedHashSet u = new LinkedHashSet();

    private int parentWidth;
    private float significantVelocity;
    private SettleTask settleTask;

    /** Makes sheet, a child of a parent view, this behavior's sheet. */
    public void attach(View sheet) {
        ViewGroup parent = (ViewGroup) sheet.getParent();
        p = new WeakReference(sheet);
        significantVelocity = 500 * sheet.getResources().getDisplayMetrics().density;
        i = new DragHelper(parent, new SheetDragCallback(this, (byte) 1));
        settleTask = new SettleTask(this, sheet);
        sheet.addOnLayoutChangeListener((v, left, t, r, b, ol, ot, or, ob) -> onLayout(v, parent.getWidth()));
        sheet.setOnTouchListener((v, event) -> g && sheet.isShown() && i.processTouchEvent(v, event));
        if (sheet.isLaidOut()) {
            onLayout(sheet, parent.getWidth());
        }
        sheet.setVisibility(h == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
    }

    /** view's right margin follows the sheet's left edge while it moves. */
    public void setCoplanarSiblingView(View view) {
        q = view == null ? null : new WeakReference(view);
    }

    private void onLayout(View sheet, int width) {
        parentWidth = width;
        l = sheet.getWidth();
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        o = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).rightMargin : 0;
        if (h != STATE_DRAGGING && h != STATE_SETTLING) {
            int left = h == STATE_EXPANDED ? a.expandedOffset() : a.hiddenOffset();
            if (sheet.getLeft() != left) {
                sheet.offsetLeftAndRight(left - sheet.getLeft());
            }
        }
    }

    public void setDraggable(boolean draggable) {
        g = draggable;
    }

    @Override
    public int getState() {
        return h;
    }

    @Override
    public DragHelper getDragHelper() {
        return i;
    }

    @Override
    public void setState(int state) {
        View sheet = p == null ? null : (View) p.get();
        if (sheet == null || !sheet.isLaidOut()) {
            r(state);
        } else {
            sheet.setVisibility(View.VISIBLE);
            t(sheet, state, false);
        }
    }

    @Override
    public void setStateInternal(int state) {
        r(state);
    }

    /** Records state; a hidden sheet is made invisible, any other shown. */
    public void r(int state) {
        if (h == state) {
            return;
        }
        h = state;
        View sheet = p == null ? null : (View) p.get();
        if (sheet != null) {
            sheet.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Slides child to where state puts it; the released view settles from the finger's place. */
    public void t(View child, int state, boolean releasing) {
        int left = state == STATE_EXPANDED ? a.expandedOffset() : a.hiddenOffset();
        boolean moving = releasing ? i.settleCapturedViewAt(left, child.getTop()) : i.smoothSlideViewTo(child, left, child.getTop());
        if (moving) {
            r(STATE_SETTLING);
            settleTask.settleTo(state);
        } else {
            r(state);
        }
    }
}
