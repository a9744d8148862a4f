// Stand-in for Material Components' Chip (com.google.android.material.chip): a compact, optionally
// checkable button with its text and an optional close icon at the end. A tap on the close icon
// runs the close icon listener instead of clicking the chip; the icon is a virtual view for
// accessibility, through the chip's touch helper C (a ChipTouchHelper). Short names are the ones
// the code reads: p the chip drawable, s the close icon listener, x the close icon pressed, D
// touch exploration enabled, H an empty rect, a/b the close icon bounds, d whether the icon is
// shown.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;

import unnamed.ChipTouchHelper;
import unnamed.ks;

public class Chip extends CheckBox {
    public static final Rect H = new Rect();

    public final ks p = new ks();
    public View.OnClickListener s;
    public boolean x;
    public boolean D;
    public final ChipTouchHelper C;
    private CharSequence closeIconContentDescription;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        C = new ChipTouchHelper(this, this);
        setAccessibilityDelegate(C);
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        D = manager != null && manager.isTouchExplorationEnabled();
    }

    /** The close icon's bounds in the chip, empty when it is not shown. */
    public static RectF a(Chip chip) {
        RectF bounds = new RectF();
        if (chip.d()) {
            int size = chip.p.f0.getIntrinsicWidth();
            float right = chip.getWidth() - chip.getPaddingEnd();
            bounds.set(right - size, (chip.getHeight() - size) / 2f, right, (chip.getHeight() + size) / 2f);
        }
        return bounds;
    }

    public static Rect b(Chip chip) {
        RectF bounds = a(chip);
        return new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    }

    /** True when the close icon is shown. */
    public boolean d() {
        return p.e0 && p.f0 != null;
    }

    public void setCloseIcon(Drawable icon) {
        p.f0 = icon;
        updateCloseIcon();
    }

    public void setCloseIconVisible(boolean visible) {
        p.e0 = visible;
        updateCloseIcon();
    }

    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        s = listener;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }

    public void setCloseIconContentDescription(CharSequence description) {
        closeIconContentDescription = description;
    }

    public void setCheckable(boolean checkable) {
        p.k0 = checkable;
        super.setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        if (p.k0 || !checked) {
            super.setChecked(checked);
        }
    }

    private void updateCloseIcon() {
        Drawable icon = d() ? p.f0 : null;
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        setCompoundDrawablesRelative(null, null, icon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onIcon = d() && a(this).contains(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onIcon) {
                    setCloseIconPressed(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (x) {
                    setCloseIconPressed(onIcon);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (x) {
                    setCloseIconPressed(false);
                    if (onIcon) {
                        C.r(1, 16, null);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (x) {
                    setCloseIconPressed(false);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setCloseIconPressed(boolean pressed) {
        if (x != pressed) {
            C.u(1, pressed);
        }
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        return C.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }
}
