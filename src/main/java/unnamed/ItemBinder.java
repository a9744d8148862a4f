/*
 * Holds the views and colors of one options-sheet row and restyles the row in accept.
 * ItemClickListener calls accept on every binder of a sheet, passing true only for the clicked
 * row, so only that row is drawn as selected. Each call builds new background drawables instead of
 * changing the previous ones.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a row of an options sheet as selected (filled with the secondary container color, bold
 * text in its on-color) or not (transparent, the normal text colors), both with a ripple in the
 * surface text color.
 */
public final class ItemBinder {
    public final LinearLayout row;
    public final Context context;
    public final int selectedBackground;
    public final int padding;
    public final ImageView icon;
    public final int selectedColor;
    public final int textColor;
    public final TextView title;
    public final int surfaceColor;
    public final Typeface typeface;
    public final TextView description;
    public final int iconColor;

    public ItemBinder(LinearLayout row, Context context, int selectedBackground, int padding,
                      ImageView icon, int selectedColor, int textColor, TextView title,
                      int surfaceColor, Typeface typeface, TextView description, int iconColor) {
        this.row = row;
        this.context = context;
        this.selectedBackground = selectedBackground;
        this.padding = padding;
        this.icon = icon;
        this.selectedColor = selectedColor;
        this.textColor = textColor;
        this.title = title;
        this.surfaceColor = surfaceColor;
        this.typeface = typeface;
        this.description = description;
        this.iconColor = iconColor;
    }

    public void accept(boolean selected) {
        row.setSelected(selected);
        // Corner radius of 8dp in pixels, shared by fill and mask so both keep the same rounded
        // shape; for example, density 2.75 gives 22px.
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        GradientDrawable fill = new GradientDrawable();
        fill.setCornerRadius(radius);
        fill.setColor(selected ? selectedBackground : Color.TRANSPARENT);
        GradientDrawable mask = new GradientDrawable();
        mask.setCornerRadius(radius);
        mask.setColor(Color.WHITE);
        row.setBackground(new RippleBackground(ColorStateList.valueOf(ColorUtils2.setAlpha(surfaceColor, 41)), fill, mask));
        // Only the vertical padding is set; start and end padding are read back, so horizontal
        // padding set elsewhere is kept.
        row.setPaddingRelative(row.getPaddingStart(), padding, row.getPaddingEnd(), padding);
        title.setTextColor(selected ? selectedColor : textColor);
        title.setTypeface(typeface, selected ? Typeface.BOLD : Typeface.NORMAL);
        // Description and icon may be null and are then skipped; when not selected, the
        // description uses iconColor rather than textColor.
        if (description != null) description.setTextColor(selected ? selectedColor : iconColor);
        if (icon != null) icon.setImageTintList(ColorStateList.valueOf(selected ? selectedColor : iconColor));
    }
}
