package unnamed;

import android.opengl.GLES20;

import androidx.media3.common.util.GlUtil;

/** GL helpers of the picture effects. */
public final class AmbientLayouts {
    private AmbientLayouts() {
    }

    /** Throws if the GL context reports an error. */
    public static void checkGlError() throws GlUtil.GlException {
        GlUtil.checkGlError();
    }

    /** A width by height 2D texture with clamped edges and linear filtering, contents unset. */
    public static int createTexture(int width, int height, int format, int type) throws GlUtil.GlException {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        checkGlError();
        setTextureParameters(GLES20.GL_TEXTURE_2D, ids[0], GLES20.GL_LINEAR);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, type, null);
        checkGlError();
        return ids[0];
    }

    /** Binds the texture to target with clamped edges and the given min and mag filter. */
    public static void setTextureParameters(int target, int textureId, int filter) throws GlUtil.GlException {
        GLES20.glBindTexture(target, textureId);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError();
    }

    /** The full-screen quad as a triangle strip, x y z w per vertex. */
    public static float[] quadVertices() {
        return GlUtil.getNormalizedCoordinateBounds();
    }

    /** Full-width, wrap-content row parameters with the given top margin in pixels. */
    public static android.widget.LinearLayout.LayoutParams createParams(int topMargin) {
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    /** Parameters that share the row's free width by weight 1. */
    public static android.widget.LinearLayout.LayoutParams createWeightedParams() {
        return new android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
    }

    /** Full-width row parameters with topMargin, under the name the ambient dialog calls. */
    public static android.widget.LinearLayout.LayoutParams params(int topMargin) {
        return createParams(topMargin);
    }

    /** Equal-weight parameters, under the name the ambient dialog calls. */
    public static android.widget.LinearLayout.LayoutParams weightParams() {
        return createWeightedParams();
    }

    /** Labels of the ambient light motion buttons: still, smooth, lively. */
    public static final int[] motionLabels = {com.justplus.player.R.string.ambient_motion_still,
            com.justplus.player.R.string.ambient_motion_smooth, com.justplus.player.R.string.ambient_motion_lively};

    /**
     * The ambient dialog's mode row: the mode's preview icon, then a "Mode" title over the mode's
     * name (valueView, filled by the caller), taking the row's free width.
     */
    public static android.widget.LinearLayout modeRow(android.content.Context context, LayoutScale scale, android.widget.ImageView iconView,
            android.widget.TextView titleView, android.widget.TextView valueView, int textColor, int secondaryColor) {
        android.widget.LinearLayout row = new android.widget.LinearLayout(context);
        row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(scale.touchSize(56.0F));
        row.setFocusable(true);
        int iconSize = LayoutUtils.dp(40);
        row.addView(iconView, new android.widget.LinearLayout.LayoutParams(iconSize, iconSize));
        android.widget.LinearLayout texts = new android.widget.LinearLayout(context);
        texts.setOrientation(android.widget.LinearLayout.VERTICAL);
        texts.setPadding(LayoutUtils.dp(16), 0, LayoutUtils.dp(8), 0);
        titleView.setText(com.justplus.player.R.string.ambient_mode);
        titleView.setTextColor(textColor);
        titleView.setTextSize(2, scale.bodySize());
        valueView.setTextColor(secondaryColor);
        valueView.setTextSize(2, scale.captionSize());
        texts.addView(titleView);
        texts.addView(valueView);
        row.addView(texts, createWeightedParams());
        return row;
    }

    /** The value text at the end of a slider's label row (e.g. "80%"). */
    public static android.widget.TextView valueLabel(android.content.Context context, LayoutScale scale, int color) {
        android.widget.TextView view = new android.widget.TextView(context);
        view.setTextColor(color);
        view.setTextSize(2, scale.bodySize());
        view.setFontFeatureSettings("tnum");
        return view;
    }

    /** A row with label at the start and, when not null, valueView at the end. */
    public static android.widget.LinearLayout labelRow(android.content.Context context, LayoutScale scale, int textColor, String label,
            android.widget.TextView valueView) {
        android.widget.LinearLayout row = new android.widget.LinearLayout(context);
        row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        android.widget.TextView labelView = new android.widget.TextView(context);
        labelView.setText(label);
        labelView.setTextColor(textColor);
        labelView.setTextSize(2, scale.bodySize());
        row.addView(labelView, createWeightedParams());
        if (valueView != null) {
            row.addView(valueView);
        }
        return row;
    }

    /** A percentage slider from 0 to 100 starting at value (from is the lowest value it allows). */
    public static ProgressSlider slider(android.content.Context context, int accentColor, int from, int value) {
        ProgressSlider slider = new ProgressSlider(context);
        slider.valueFrom = from;
        slider.valueTo = 100;
        slider.setValue(value);
        return slider;
    }
}
