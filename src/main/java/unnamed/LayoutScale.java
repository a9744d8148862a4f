package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Sizes for dialogs and sheets by screen size class: 1 a phone, 2 a small tablet (smallest width at
 * least 600dp), 3 a large tablet (at least 720dp), 4 any screen in landscape.
 */
public final class LayoutScale {
    /** The size class, 1 to 4. */
    public final int sizeClass;
    /** The same size class, under the name the player dialogs read. */
    public final int mode;
    public final float density;

    public LayoutScale(Context context, boolean isLandscape) {
        Configuration cfg = context.getResources().getConfiguration();
        int sw = cfg.smallestScreenWidthDp;
        sizeClass = isLandscape ? 4 : sw >= 720 ? 3 : sw >= 600 ? 2 : 1;
        mode = sizeClass;
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The value for this size class, in the order phone, small tablet, large tablet, landscape. */
    public float pick(float phone, float small, float large, float landscape) {
        switch (sizeClass) {
            case 2: return small;
            case 3: return large;
            case 4: return landscape;
            default: return phone;
        }
    }

    /** Factor applied to touch targets and row heights. */
    public float factor() {
        return pick(1.0F, 1.1F, 1.2F, 1.0F);
    }

    /** dp in pixels, unscaled. */
    public int dp(float dp) {
        return Math.round(dp * density);
    }

    /** dp in pixels, grown by the size class factor. */
    public int scaledPx(int dp) {
        return Math.round(dp * factor() * density);
    }

    /** A touch target of dp, grown by the size class factor. */
    public int touchSize(float dp) {
        return Math.round(dp * factor() * density);
    }

    /** A width of dp in pixels. */
    public int widthPx(int dp) {
        return dp(dp);
    }

    public int itemHeight() {
        return scaledPx(48);
    }

    public float titleTextSize() {
        return pick(20F, 21F, 22F, 20F);
    }

    public float titleSize() {
        return titleTextSize();
    }

    public float bodyTextSize() {
        return pick(16F, 17F, 18F, 16F);
    }

    public float bodySize() {
        return bodyTextSize();
    }

    /** dp in pixels, grown by the size class factor. */
    public int scale(float dp) {
        return Math.round(dp * factor() * density);
    }

    public float buttonTextSize() {
        return pick(14F, 15F, 16F, 14F);
    }

    public float captionTextSize() {
        return pick(13F, 14F, 15F, 13F);
    }

    public float captionSize() {
        return captionTextSize();
    }

    /** Text size of labels and small buttons. */
    public float labelSize() {
        return buttonTextSize();
    }

    /** Text size of hints and secondary lines. */
    public float smallSize() {
        return captionTextSize();
    }

    public float sectionTextSize() {
        return pick(14F, 15F, 16F, 14F);
    }

    /** The screen width in pixels. */
    public int screenWidth(Configuration cfg) {
        return dp(cfg.screenWidthDp);
    }

    /** The default sheet width: the whole screen below 600dp, else 400dp grown by the factor. */
    public int sheetWidth(Configuration cfg) {
        if (cfg.screenWidthDp < 600) return dp(cfg.screenWidthDp);
        return Math.min(dp(cfg.screenWidthDp), scaledPx(400));
    }

    /** Space added above a screen's content, below the status bar. */
    public int extraTop() {
        return dp(pick(0F, 8F, 8F, 0F));
    }

    /** Left and right padding of a screen's bars. */
    public int sidePadding() {
        return horizontalMargin();
    }

    public int verticalMargin() {
        return dp(pick(16F, 24F, 24F, 16F));
    }

    public int horizontalMargin() {
        return dp(pick(16F, 24F, 32F, 24F));
    }

}
