/*
 * Handles drag callbacks for a sheet held as a SheetTarget. Kind 0 treats it as a
 * BottomSheetBehavior and other kinds treat it as a SideSheetBehavior, except
 * getHorizontalDragRange, which answers itself only for kind 1. Each method casts the target by
 * kind, so the kind must match the real behavior type or a ClassCastException follows.
 * tryCaptureView decides whether a drag may begin, and the clamp methods bound the view to one
 * axis. Position changes are forwarded to the behavior. On release, a numeric code is chosen from
 * velocity and position and passed to the behavior.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class SheetDragCallback extends Closer {
    // 0 drives a BottomSheetBehavior, any other value a SideSheetBehavior
    public final byte kind;
    /**
     * Cast to a concrete behavior in every method, so it must be the type that kind selects.
     */
    public final SheetTarget sheet;

    public SheetDragCallback(SheetTarget sheet, byte browserMetadataCallbacks) {
        this.kind = browserMetadataCallbacks;
        this.sheet = sheet;
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        byte kind = this.kind;
        SheetTarget bottomSheetBehavior = this.sheet;
        switch (kind) {
            case 0:
                if (i == 1) {
                    BottomSheetBehavior bSB = (BottomSheetBehavior )bottomSheetBehavior;
                    if (bSB.L) {
                        bSB.F(1);
                    }
                    return;
                }
                return;
            default:
                if (i == 1) {
                    SideSheetBehavior bSB = (SideSheetBehavior )bottomSheetBehavior;
                    if (bSB.g) {
                        bSB.r(1);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int leftOrPosition, int topOrPosition) {
        byte kind = this.kind;
        SheetTarget bottomSheetBehavior = this.sheet;
        switch (kind) {
            case 0:
                ((BottomSheetBehavior )bottomSheetBehavior).v(topOrPosition);
                return;
            default:
                View coupledView = null;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior )bottomSheetBehavior;
                // q may be null or already cleared; in either case the margin step is skipped.
                Reference reference = sideSheetBehavior.q;
                if (reference != null) {
                    coupledView = (View)reference.get();
                }
                if (coupledView != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) coupledView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        sideSheetBehavior.a.applyMargins(marginLayoutParams, view.getLeft(), view.getRight());
                        // The params are set again after applyMargins edits them, so the coupled
                        // view lays out with the new margins.
                        coupledView.setLayoutParams(marginLayoutParams);
                    }
                }
                // slideOffset is computed only when u has entries.
                if (!sideSheetBehavior.u.isEmpty()) {
                    sideSheetBehavior.a.slideOffset(leftOrPosition);
                    Iterator it = sideSheetBehavior.u.iterator();
                    if (it.hasNext()) {
                        it.next().getClass();
                        Unreachable.fail();
                    }
                }
        }
    }

    @Override
    public final void onViewReleased(View view, float xVel, float yVel) {
        byte kind = this.kind;
        SheetTarget bottomSheetBehavior = this.sheet;
        switch (kind) {
            case 0:
                int topOrLeft;
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) bottomSheetBehavior;
                // Upward fling (negative yVel) gives code 3, unless b is false and the top lies
                // below F, which gives 6. Example: yVel -800, b false, top 500, F 400 gives 6.
                if (yVel < 0.0f) {
                    if (!bottomSheet.b) {
                        topOrLeft = view.getTop();
                        SystemClock.uptimeMillis();
                        if (topOrLeft > bottomSheet.F) {
                            topOrLeft = 6;
                            bottomSheet.H(view, topOrLeft, true);
                            return;
                        }
                    }
                    topOrLeft = 3;
                    bottomSheet.H(view, topOrLeft, true);
                    return;
                } else if (bottomSheet.J && bottomSheet.G(view, yVel)) {
                    if (!(Math.abs(xVel) < Math.abs(yVel)) || !(yVel > bottomSheet.d)) {
                        topOrLeft = view.getTop();
                        if (topOrLeft <= (bottomSheet.y() + bottomSheet.X) / 2) {
                            if (bottomSheet.b || Math.abs(view.getTop() - bottomSheet.y()) < Math.abs(view.getTop() - bottomSheet.F)) {
                                topOrLeft = 3;
                                bottomSheet.H(view, topOrLeft, true);
                                return;
                            }
                            topOrLeft = 6;
                            bottomSheet.H(view, topOrLeft, true);
                            return;
                        }
                    }
                    topOrLeft = 5;
                    bottomSheet.H(view, topOrLeft, true);
                    return;
                } else {
                    // A non-zero, mostly vertical fling that reaches here gives 6 when b is false
                    // and F is nearer than H; otherwise it gives 4.
                    if (!(yVel == 0.0f)) {
                        if (!(Math.abs(xVel) > Math.abs(yVel))) {
                            topOrLeft = view.getTop();
                            if (!bottomSheet.b) {
                                if (Math.abs(topOrLeft - bottomSheet.F) < Math.abs(topOrLeft - bottomSheet.H)) {
                                    topOrLeft = 6;
                                    bottomSheet.H(view, topOrLeft, true);
                                    return;
                                }
                            }
                            topOrLeft = 4;
                            bottomSheet.H(view, topOrLeft, true);
                            return;
                        }
                    }
                    // Zero or mostly horizontal velocity falls back to position alone. With b set:
                    // 3 if E is nearer than H, else 4. Otherwise a top above F gives 6 when the
                    // top is at least its distance to H, else 3. Example: top 300, F 400, H 900
                    // gives 3, since 300 < 600. A top at or below F gives 6 or 4, whichever of F
                    // or H is nearer.
                    topOrLeft = view.getTop();
                    if (bottomSheet.b) {
                        if (Math.abs(topOrLeft - bottomSheet.E) < Math.abs(topOrLeft - bottomSheet.H)) {
                            topOrLeft = 3;
                            bottomSheet.H(view, topOrLeft, true);
                            return;
                        }
                    } else if (topOrLeft < bottomSheet.F) {
                        if (topOrLeft >= Math.abs(topOrLeft - bottomSheet.H)) {
                            topOrLeft = 6;
                            bottomSheet.H(view, topOrLeft, true);
                            return;
                        }
                        topOrLeft = 3;
                        bottomSheet.H(view, topOrLeft, true);
                        return;
                    } else if (Math.abs(topOrLeft - bottomSheet.F) < Math.abs(topOrLeft - bottomSheet.H)) {
                        topOrLeft = 6;
                        bottomSheet.H(view, topOrLeft, true);
                        return;
                    }
                    topOrLeft = 4;
                    bottomSheet.H(view, topOrLeft, true);
                    return;
                }
            default:
                float f = xVel;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) bottomSheetBehavior;
                // The side sheet defaults to 5. It picks 3 for an expanding velocity. It also
                // picks 3 when the release would hide but is neither a significant swipe nor near
                // the edge. A zero or mostly vertical release nearer the expanded offset than the
                // hidden one also gives 3.
                int leftOrTop = 5;
                if (sideSheetBehavior.a.isExpandingVelocity(xVel)) {
                    leftOrTop = 3;
                } else if (sideSheetBehavior.a.shouldHide(
                        view, f)) {
                    if (!(sideSheetBehavior.a.isSwipeSignificant(f, yVel) || sideSheetBehavior.a.isReleasedNearEdge(view))) {
                        leftOrTop = 3;
                    }
                } else if (f == 0.0f || !(Math.abs(f) > Math.abs(yVel))) {
                    topOrLeft = view.getLeft();
                    if (Math.abs(topOrLeft - sideSheetBehavior.a.expandedOffset()) < Math.abs(topOrLeft - sideSheetBehavior.a.hiddenOffset())) {
                        leftOrTop = 3;
                    }
                }
                sideSheetBehavior.t(view, leftOrTop, true);
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        byte kind = this.kind;
        SheetTarget bottomSheetBehavior = this.sheet;
        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) bottomSheetBehavior;
                int state = bottomSheet.P;
                if (state == 1 || bottomSheet.f0) {
                    return false;
                }
                if (state == 3 && bottomSheet.c0 == i) {
                    View scrollingChild;
                    // The scrolling child comes from e0 when e is set, else from the first weak
                    // reference in Z. An empty Z or a cleared reference yields null, which does
                    // not block capture.
                    if (bottomSheet.e) {
                        Reference scrollingChildRef = bottomSheet.e0;
                        if (scrollingChildRef != null) {
                            scrollingChild = (View) scrollingChildRef.get();
                        } else {
                            scrollingChild = null;
                        }
                    } else if (bottomSheet.Z.isEmpty()) {
                        scrollingChild = null;
                    } else {
                        scrollingChild = (View) ((WeakReference) bottomSheet.Z.get(0)).get();
                    }
                    if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                        return false;
                    }
                }
                SystemClock.uptimeMillis();
                Reference viewRef = bottomSheet.Y;
                if (viewRef == null || viewRef.get() != view) {
                    return false;
                }
                return true;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) bottomSheetBehavior;
                // A side sheet captures only when h is not 1 and the view is the one referenced by
                // p.
                if (sideSheetBehavior.h != 1) {
                    Reference sheetViewRef = sideSheetBehavior.p;
                    return (sheetViewRef == null || sheetViewRef.get() != view) ? false : true;
                }
                return false;
        }
    }

    @Override
    public final int clampHorizontal(View view, int i) {
        switch (this.kind) {
            case 0:
                return view.getLeft();
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                return FontFileCache.clamp(i, sideSheetBehavior.a.minOffset(), sideSheetBehavior.a.maxOffset());
        }
    }

    @Override
    public final int clampVertical(View view, int i) {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheet;
                return FontFileCache.clamp(i, bottomSheetBehavior.y(), getVerticalDragRange());
            default:
                return view.getTop();
        }
    }

    @Override
    public int getHorizontalDragRange(View view) {
        switch (this.kind) {
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.sheet;
                return sideSheetBehavior.l + sideSheetBehavior.o;
            default:
                return super.getHorizontalDragRange(view);
        }
    }

    @Override
    public int getVerticalDragRange() {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.sheet;
                return bottomSheetBehavior.J ? bottomSheetBehavior.X : bottomSheetBehavior.H;
            default:
                return super.getVerticalDragRange();
        }
    }
}
