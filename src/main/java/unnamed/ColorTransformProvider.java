/*
 * Builds a 4x4 color matrix, returning the shared HDR matrix when HDR is on, and creates color
 * transforms through InitArgs with the default color standard.
 */
package unnamed;

import android.content.Context;

public final class ColorTransformProvider implements ColorTransformSource {
    public static float[] getColorMatrix(boolean hdrEnabled) {
        if (hdrEnabled) {
            return DeviceCapabilities.HDR_MATRIX;
        }
        float[] hdrMatrix = DeviceCapabilities.adjustments;
        float[] result = new float[16];

        // Rec. 709 luma weights
        float[] coeffs = {0.2126f, 0.7152f, 0.0722f};
        float third = hdrMatrix[2];
        float oneMinusThird = 1.0f - third;

        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 3; row++) {
                float factor = hdrMatrix[row + 6];
                // Blends the luma weights toward identity by adjustments[2], scales each row by
                // adjustments[6..8], and stores the result column-major; e.g. with adjustments[2]
                // = 1 each row keeps only its diagonal factor, and with 0 every entry in a column
                // is that column's luma weight times its row factor.
                float val = (oneMinusThird * coeffs[col] + (row == col ? third : 0.0f)) * factor;
                result[row + col * 4] = val;
            }
        }
        result[15] = 1.0f;
        return result;
    }

    @Override
    public final ColorTransform create(Context context, boolean hdr) {
        ColorSpaceInfo colorSpaceInfo = lx0.m;
        return InitArgs.build(context, ColorStandards.DEFAULT, lx0.p(this), hdr);
    }
}
