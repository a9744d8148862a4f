// Stand-in for Material Components' BottomSheetBehavior (com.google.android.material.bottomsheet):
// makes a view inside a parent (attach) a sheet that rests collapsed at its peek height, half or
// fully expanded, or hidden below the parent, and is dragged and flung between those states. The
// drag decisions are SheetDragCallback's. Short field names are the ones the code reads:
// b fit to contents, d significant velocity, E fit-to-contents offset, F half-expanded offset,
// H collapsed offset, J hideable, L draggable, P state, X parent height, Y the sheet view,
// Z scrolling children, c0 active pointer, e/e0 nested scrolling child, f0 touching a scrolling child.
package com.google.android.material.bottomsheet;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.DragHelper;
import unnamed.SettleTask;
import unnamed.SheetDragCallback;
import unnamed.SheetTarget;

public class BottomSheetBehavior implements SheetTarget {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    /** Told when the sheet changes state and while it slides. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View sheet, int newState);

        public abstract void onSlide(View sheet, float slideOffset);
    }

    public boolean b = true;
    public float d;
    public boolean e;
    public int E;
    public int F;
    public int H;
    public boolean J;
    public boolean L = true;
    public int P = STATE_COLLAPSED;
    public int X;
    public WeakReference Y;
    public final ArrayList Z = new ArrayList();
    public int c0 = -1;
    public WeakReference e0;
    public boolean f0;

    private int peekHeight = -1;
    private float halfExpandedRatio = 0.5f;
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    private DragHelper dragHelper;
    private SettleTask settleTask;

    /** Makes sheet, a child of a parent view, this behavior's sheet. */
    public void attach(View sheet) {
        ViewGroup parent = (ViewGroup) sheet.getParent();
        Y = new WeakReference(sheet);
        d = 500 * sheet.getResources().getDisplayMetrics().density;
        dragHelper = new DragHelper(parent, new SheetDragCallback(this, (byte) 0));
        settleTask = new SettleTask(this, sheet);
        sheet.addOnLayoutChangeListener((v, l, t, r, bottom, ol, ot, or, ob) -> onLayout(v, parent.getHeight(), parent.getWidth()));
        sheet.setOnTouchListener((v, event) -> {
            if (!L || !sheet.isShown()) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                c0 = event.getPointerId(0);
            }
            boolean handled = dragHelper.processTouchEvent(v, event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                c0 = -1;
            }
            return handled;
        });
        if (sheet.isLaidOut()) {
            onLayout(sheet, parent.getHeight(), parent.getWidth());
        }
    }

    private void onLayout(View sheet, int parentHeight, int parentWidth) {
        X = parentHeight;
        int peek = peekHeight >= 0 ? peekHeight
                : Math.max(Math.round(64 * sheet.getResources().getDisplayMetrics().density), parentHeight - parentWidth * 9 / 16);
        E = Math.max(0, parentHeight - sheet.getHeight());
        F = (int) (parentHeight * (1 - halfExpandedRatio));
        H = b ? Math.max(parentHeight - peek, E) : parentHeight - peek;
        if (P != STATE_DRAGGING && P != STATE_SETTLING) {
            int top = topForState(P);
            if (sheet.getTop() != top) {
                sheet.offsetTopAndBottom(top - sheet.getTop());
            }
        }
    }

    /** The top of the sheet when fully expanded. */
    public int y() {
        return b ? E : 0;
    }

    private int topForState(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return y();
            case STATE_HALF_EXPANDED:
                return b ? y() : F;
            case STATE_HIDDEN:
                return X;
            default:
                return H;
        }
    }

    public void setPeekHeight(int height) {
        peekHeight = height;
        View sheet = Y == null ? null : (View) Y.get();
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    public void setHideable(boolean hideable) {
        J = hideable;
        if (!hideable && P == STATE_HIDDEN) {
            setState(STATE_COLLAPSED);
        }
    }

    public void setFitToContents(boolean fitToContents) {
        b = fitToContents;
    }

    public void setDraggable(boolean draggable) {
        L = draggable;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public int getState() {
        return P;
    }

    @Override
    public DragHelper getDragHelper() {
        return dragHelper;
    }

    @Override
    public void setState(int state) {
        if (state == STATE_HIDDEN && !J) {
            return;
        }
        View sheet = Y == null ? null : (View) Y.get();
        if (sheet == null || !sheet.isLaidOut()) {
            F(state);
        } else {
            H(sheet, state, false);
        }
    }

    @Override
    public void setStateInternal(int state) {
        F(state);
    }

    /** Records state and tells the callbacks. */
    public void F(int state) {
        if (P == state) {
            return;
        }
        P = state;
        View sheet = Y == null ? null : (View) Y.get();
        if (sheet == null) {
            return;
        }
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(sheet, state);
        }
    }

    /** Slides child to where state puts it; the released view settles from the finger's place. */
    public void H(View child, int state, boolean releasing) {
        int top = topForState(state);
        boolean moving = releasing ? dragHelper.settleCapturedViewAt(child.getLeft(), top)
                : dragHelper.smoothSlideViewTo(child, child.getLeft(), top);
        if (moving) {
            F(STATE_SETTLING);
            settleTask.settleTo(state);
        } else {
            F(state);
        }
    }

    /** Whether a release at child's place with this downward speed should hide the sheet. */
    public boolean G(View child, float yVel) {
        if (child.getTop() < H) {
            return false;
        }
        int peek = X - H;
        float projectedTop = child.getTop() + yVel * 0.1f;
        return peek > 0 && Math.abs(projectedTop - H) / peek > 0.5f;
    }

    /** Tells the callbacks how far the sheet is between collapsed (0) and expanded (1), or hidden (-1). */
    public void v(int top) {
        View sheet = Y == null ? null : (View) Y.get();
        if (sheet == null || callbacks.isEmpty()) {
            return;
        }
        float offset = top > H || H == y()
                ? (X == H ? 0 : (float) (H - top) / (X - H))
                : (float) (H - top) / (H - y());
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, offset);
        }
    }
}
