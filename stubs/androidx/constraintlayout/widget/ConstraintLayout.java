// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a ViewGroup that places each
// child by the constraints in its layout params (sides tied to the parent or to a sibling's id, with
// margins and biases), solved through WidgetContainer and ConstraintSolver. Width or height 0 means
// match constraints; unconstrained children sit at the top left. Reads the layout_constraint*
// attributes declared in res/values/constraint_extra.xml.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.justplus.player.R;

import java.util.HashMap;

import unnamed.LayoutWidget;
import unnamed.WidgetAnchor;
import unnamed.WidgetContainer;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int behaviour(int size) {
        return size == LayoutParams.MATCH_PARENT ? LayoutWidget.MATCH_PARENT
                : size == LayoutParams.WRAP_CONTENT ? LayoutWidget.WRAP_CONTENT
                : size == 0 ? LayoutWidget.MATCH_CONSTRAINT : LayoutWidget.FIXED;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        WidgetContainer root = new WidgetContainer();
        root.rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        root.measurer = (widget, request) -> {
            View child = (View) widget.companion;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(
                    request.horizontalBehaviour == LayoutWidget.WRAP_CONTENT
                            ? getChildMeasureSpec(widthSpec, padH + lp.leftMargin + lp.rightMargin, LayoutParams.WRAP_CONTENT)
                            : MeasureSpec.makeMeasureSpec(request.horizontalSize, MeasureSpec.EXACTLY),
                    request.verticalBehaviour == LayoutWidget.WRAP_CONTENT
                            ? getChildMeasureSpec(heightSpec, padV + lp.topMargin + lp.bottomMargin, LayoutParams.WRAP_CONTENT)
                            : MeasureSpec.makeMeasureSpec(request.verticalSize, MeasureSpec.EXACTLY));
            request.measuredWidth = child.getMeasuredWidth();
            request.measuredHeight = child.getMeasuredHeight();
            request.measuredBaseline = child.getBaseline();
            request.measuredHasBaseline = request.measuredBaseline != -1;
        };
        HashMap<Integer, LayoutWidget> byId = new HashMap<>();
        int count = getChildCount();
        LayoutWidget[] widgets = new LayoutWidget[count];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            LayoutWidget w = widgets[i] = new LayoutWidget();
            w.companion = child;
            w.visibility = child.getVisibility();
            w.dimensionBehaviors[0] = behaviour(lp.width);
            w.dimensionBehaviors[1] = behaviour(lp.height);
            if (lp.width > 0) w.setWidth(lp.width);
            if (lp.height > 0) w.setHeight(lp.height);
            w.horizontalBiasPercent = lp.horizontalBias;
            w.verticalBiasPercent = lp.verticalBias;
            root.add(w);
            if (child.getId() != NO_ID) byId.put(child.getId(), w);
        }
        boolean rtl = root.rtl;
        for (int i = 0; i < count; i++) {
            LayoutWidget w = widgets[i];
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            int leftToLeft = pick(lp.leftToLeft, rtl ? lp.endToEnd : lp.startToStart);
            int leftToRight = pick(lp.leftToRight, rtl ? lp.endToStart : lp.startToEnd);
            int rightToRight = pick(lp.rightToRight, rtl ? lp.startToStart : lp.endToEnd);
            int rightToLeft = pick(lp.rightToLeft, rtl ? lp.startToEnd : lp.endToStart);
            tie(w.left, leftToLeft, true, leftToRight, root, byId, lp.leftMargin);
            tie(w.right, rightToRight, false, rightToLeft, root, byId, lp.rightMargin);
            tie(w.top, lp.topToTop, true, lp.topToBottom, root, byId, lp.topMargin);
            tie(w.bottom, lp.bottomToBottom, false, lp.bottomToTop, root, byId, lp.bottomMargin);
            if (lp.baselineToBaseline != UNSET) {
                LayoutWidget t = lp.baselineToBaseline == PARENT_ID ? null : byId.get(lp.baselineToBaseline);
                if (t != null) w.baseline.connect(t.baseline, 0);
            }
        }
        int wMode = MeasureSpec.getMode(widthSpec);
        int hMode = MeasureSpec.getMode(heightSpec);
        root.setWidth(Math.max(0, MeasureSpec.getSize(widthSpec) - padH));
        root.setHeight(Math.max(0, MeasureSpec.getSize(heightSpec) - padV));
        root.layout();
        if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
            // Wrapping: as large as the largest child with its margins, within the limit.
            int wrapW = 0;
            int wrapH = 0;
            for (int i = 0; i < count; i++) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                // Children tied side by side still wrap to the widest one, not to their combined
                // width as ConstraintLayout would give. Only each child's own size and margins
                // count here.
                wrapW = Math.max(wrapW, widgets[i].getWidth() + lp.leftMargin + lp.rightMargin);
                wrapH = Math.max(wrapH, widgets[i].getHeight() + lp.topMargin + lp.bottomMargin);
            }
            if (wMode != MeasureSpec.EXACTLY) root.setWidth(wMode == MeasureSpec.AT_MOST ? Math.min(wrapW, root.getWidth()) : wrapW);
            if (hMode != MeasureSpec.EXACTLY) root.setHeight(hMode == MeasureSpec.AT_MOST ? Math.min(wrapH, root.getHeight()) : wrapH);
            root.layout();
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutWidget w = widgets[i];
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(w.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(w.getHeight(), MeasureSpec.EXACTLY));
            }
            lp.x = w.getX();
            lp.y = w.getY();
        }
        setMeasuredDimension(resolveSize(root.getWidth() + padH, widthSpec), resolveSize(root.getHeight() + padV, heightSpec));
    }

    private static int pick(int value, int other) {
        return value != UNSET ? value : other;
    }

    /** Ties anchor to the same side (or, with toOther, the opposite side) of the parent or a sibling. */
    private static void tie(WidgetAnchor anchor, int toSame, boolean startSide, int toOther, WidgetContainer root,
            HashMap<Integer, LayoutWidget> byId, int margin) {
        int id = toSame != UNSET ? toSame : toOther;
        if (id == UNSET) return;
        LayoutWidget t = id == PARENT_ID ? root : byId.get(id);
        if (t == null) return;
        boolean targetStart = toSame != UNSET ? startSide : !startSide;
        boolean horizontal = anchor.side == WidgetAnchor.LEFT || anchor.side == WidgetAnchor.RIGHT;
        WidgetAnchor target = horizontal ? (targetStart ? t.left : t.right) : (targetStart ? t.top : t.bottom);
        anchor.connect(target, margin);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int x = getPaddingLeft() + lp.x;
            int y = getPaddingTop() + lp.y;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    static final int UNSET = -1;
    public static final int PARENT_ID = 0;

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public int baselineToBaseline = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        /** Place found by the last measure, inside the padding. */
        int x;
        int y;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only these constraint and bias attributes are read. In this stub, unlike
            // ConstraintLayout, layout_constraintDimensionRatio, chain styles, gone margins and
            // percent sizes have no effect.
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            leftToLeft = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf);
            leftToRight = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf);
            rightToLeft = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf);
            rightToRight = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf);
            topToTop = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf);
            topToBottom = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf);
            bottomToTop = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf);
            bottomToBottom = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf);
            startToStart = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf);
            startToEnd = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf);
            endToStart = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf);
            endToEnd = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf);
            baselineToBaseline = id(a, R.styleable.ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf);
            horizontalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, 0.5f);
            verticalBias = a.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintVertical_bias, 0.5f);
            a.recycle();
        }

        /** A sibling's id, PARENT_ID for "parent", or UNSET. */
        private static int id(TypedArray a, int index) {
            if (!a.hasValue(index)) return UNSET;
            int id = a.getResourceId(index, UNSET);
            return id != UNSET ? id : a.getInt(index, UNSET);
        }
    }
}
