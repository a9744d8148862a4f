// Stand-in for media3 effect's DefaultShaderProgram (androidx.media3.effect.DefaultShaderProgram,
// not on the class path), which the code calls under this renamed name: the shader program that
// applies a list of RGB colour matrices to every frame, multiplied into one matrix.
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;

import java.util.List;

/** Draws frames through one combined RGB matrix. */
public final class InitArgs extends GlShaderProgram implements ColorTransform {
    private static final String VS = "#version 100\n"
            + "attribute vec4 aFramePosition;\n"
            + "varying vec2 vTexSamplingCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aFramePosition;\n"
            + "  vTexSamplingCoord = aFramePosition.xy * 0.5 + 0.5;\n"
            + "}\n";
    private static final String FS = "#version 100\n"
            + "precision mediump float;\n"
            + "uniform sampler2D uTexSampler;\n"
            + "uniform mat4 uRgbMatrix;\n"
            + "varying vec2 vTexSamplingCoord;\n"
            + "void main() {\n"
            + "  vec4 src = texture2D(uTexSampler, vTexSamplingCoord);\n"
            + "  gl_FragColor = vec4((uRgbMatrix * vec4(src.rgb, 1.0)).rgb, src.a);\n"
            + "}\n";

    public final List matrixTransformations;
    /** The product of the RGB matrices, column-major 4x4; the first list entry applies first. */
    public final float[] rgbMatrix;
    private GlProgram glProgram;

    private InitArgs(List matrixTransformations, float[] rgbMatrix, boolean useHdr) {
        super(1, useHdr);
        this.matrixTransformations = matrixTransformations;
        this.rgbMatrix = rgbMatrix;
    }

    /** A program for the given matrices; the GL program itself is made on the first frame. */
    public static InitArgs build(Context context, List matrixTransformations, List rgbMatrices, boolean useHdr) {
        float[] product = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        for (Object source : rgbMatrices) {
            if (source instanceof ColorTransformProvider) {
                product = multiply(ColorTransformProvider.getColorMatrix(useHdr), product);
            }
        }
        return new InitArgs(matrixTransformations, product, useHdr);
    }

    /** a times b, both column-major 4x4. */
    private static float[] multiply(float[] a, float[] b) {
        float[] result = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += a[row + k * 4] * b[k + col * 4];
                }
                result[row + col * 4] = sum;
            }
        }
        return result;
    }

    @Override
    public Size computeOutputSize(int inputWidth, int inputHeight) {
        return new Size(inputWidth, inputHeight);
    }

    @Override
    public void drawFrame(long presentationTimeUs, int inputTexId) throws VideoFrameProcessingException {
        try {
            if (glProgram == null) {
                glProgram = new GlProgram(VS, FS);
                glProgram.setVertexData(GlUtil.getNormalizedCoordinateBounds());
            }
            glProgram.setSampler("uTexSampler", inputTexId, 0);
            glProgram.setFloatArray("uRgbMatrix", rgbMatrix);
            glProgram.use();
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e, presentationTimeUs);
        }
    }

    @Override
    public void release() throws VideoFrameProcessingException {
        try {
            texturePool.deleteAll();
            if (glProgram != null) {
                GLES20.glDeleteProgram(glProgram.programId);
                GlUtil.checkGlError();
            }
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
    }
}
