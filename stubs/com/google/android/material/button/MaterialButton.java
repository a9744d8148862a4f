// Stand-in for Material Components' MaterialButton (com.google.android.material.button): a
// framework Button that draws a rounded, stroked, tinted shape as its background, shows a tinted
// icon of a set size before its text, and can be checked inside a MaterialButtonToggleGroup.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

import unnamed.ShapeModel;

/**
 * Imitates MaterialButton on a plain framework Button rather than AppCompatButton. It reads none
 * of the Material attributes from attrs. It picks the filled, outlined or text look only from the
 * entry name of the default style attribute. It draws its background as a GradientDrawable inside
 * an inset and a ripple, not as a MaterialShapeDrawable. The icon is only ever a start or end
 * compound drawable. So, unlike the library, text-start gravity does not move the icon next to
 * centred text, and top gravities do not put it above the text.
 */
public class MaterialButton extends Button implements Checkable {
    /** The icon sits just before the text, inside the button's centred content. */
    public static final int ICON_GRAVITY_TEXT_START = 2;

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    /** The checked state; the toggle group orders and reports its buttons by it. */
    public boolean F;
    private boolean checkable;
    private OnCheckedChangeListener checkedListener;

    private Drawable icon;
    private int iconSize;
    private ColorStateList iconTint;
    private int iconGravity = 1;
    private int insetTop;
    private int insetBottom;
    private int cornerRadius;
    private int strokeWidth;
    private ColorStateList strokeColor;
    private ColorStateList fillColor;
    private ColorStateList rippleColor;
    private ShapeModel shape;
    private boolean built;

    /** Told by the toggle group when this button's checked state changes. */
    interface OnCheckedChangeListener {
        void onCheckedChanged(MaterialButton button, boolean checked);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        String style = styleName(context, defStyleAttr);
        boolean outlined = style.contains("Outlined");
        boolean text = style.startsWith("borderless") || style.equals("materialIconButtonStyle");
        int primary = themeColor(context, android.R.attr.colorAccent, Color.rgb(0x67, 0x50, 0xA4));
        insetTop = insetBottom = Math.round(6 * density);
        cornerRadius = Math.round(20 * density);
        if (outlined || text) {
            fillColor = ColorStateList.valueOf(Color.TRANSPARENT);
            setTextColor(primary);
        } else {
            fillColor = ColorStateList.valueOf(primary);
            setTextColor(Color.WHITE);
        }
        if (outlined) {
            strokeWidth = Math.round(density);
            strokeColor = ColorStateList.valueOf(themeColor(context, android.R.attr.textColorSecondary, Color.GRAY));
        }
        rippleColor = ColorStateList.valueOf(Color.argb(0x33, Color.red(primary), Color.green(primary), Color.blue(primary)));
        iconTint = getTextColors();
        setAllCaps(false);
        built = true;
        updateBackground();
    }

    private static String styleName(Context context, int attr) {
        try {
            return context.getResources().getResourceEntryName(attr);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            ColorStateList list = a.getColorStateList(0);
            return list != null ? list.getDefaultColor() : fallback;
        } finally {
            a.recycle();
        }
    }

    public void setIconResource(int resId) {
        setIcon(resId == 0 ? null : getContext().getDrawable(resId));
    }

    public void setIcon(Drawable drawable) {
        icon = drawable == null ? null : drawable.mutate();
        updateIcon();
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIconSize(int size) {
        // Unlike the library, which throws IllegalArgumentException for a negative size, this stub
        // stores any value; zero falls back to the icon's intrinsic width.
        iconSize = size;
        updateIcon();
    }

    public void setIconTint(ColorStateList tint) {
        iconTint = tint;
        updateIcon();
    }

    public void setIconGravity(int gravity) {
        iconGravity = gravity;
        updateIcon();
    }

    public void setIconPadding(int padding) {
        setCompoundDrawablePadding(padding);
    }

    public void setInsetTop(int inset) {
        insetTop = inset;
        updateBackground();
    }

    public void setInsetBottom(int inset) {
        insetBottom = inset;
        updateBackground();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        shape = null;
        updateBackground();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateBackground();
    }

    public void setStrokeColor(ColorStateList color) {
        strokeColor = color;
        updateBackground();
    }

    public void setRippleColor(ColorStateList color) {
        rippleColor = color;
        updateBackground();
    }

    public void setShapeAppearanceModel(ShapeModel model) {
        shape = model;
        updateBackground();
    }

    /** Tints the button's fill, as the real button does, rather than its whole background. */
    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        if (!built) {
            super.setBackgroundTintList(tint);
            return;
        }
        fillColor = tint;
        updateBackground();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    @Override
    public boolean isChecked() {
        return F;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkable && F != checked) {
            F = checked;
            refreshDrawableState();
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!F);
    }

    @Override
    public boolean performClick() {
        if (checkable && isEnabled()) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (F) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shape != null) {
            updateBackground();
        }
    }

    private void updateIcon() {
        if (icon != null) {
            int size = iconSize != 0 ? iconSize : icon.getIntrinsicWidth();
            icon.setBounds(0, 0, size, size);
            icon.setTintList(iconTint);
        }
        // Gravities 3 and 4 (end, text end) put the icon after the text, the others before it.
        if (iconGravity == 3 || iconGravity == 4) {
            setCompoundDrawablesRelative(null, null, icon, null);
        } else {
            setCompoundDrawablesRelative(icon, null, null, null);
        }
    }

    private void updateBackground() {
        if (!built) {
            return;
        }
        GradientDrawable body = new GradientDrawable();
        if (shape != null) {
            body.setCornerRadii(shape.radii(new RectF(0, 0, getWidth(), Math.max(0, getHeight() - insetTop - insetBottom))));
        } else {
            body.setCornerRadius(cornerRadius);
        }
        body.setColor(fillColor != null ? fillColor : ColorStateList.valueOf(Color.TRANSPARENT));
        if (strokeWidth > 0 && strokeColor != null) {
            body.setStroke(strokeWidth, strokeColor);
        }
        Drawable inset = new InsetDrawable(body, 0, insetTop, 0, insetBottom);
        super.setBackground(new RippleDrawable(
                rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT), inset, null));
    }
}
