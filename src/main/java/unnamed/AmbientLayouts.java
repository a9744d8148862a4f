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
}
