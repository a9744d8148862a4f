/*
 * The constructor compiles one of two fragment shaders and, for SDR only, allocates a 256-by-1
 * lookup texture with a matching 1024-byte staging buffer. uTexel, the step used by the sharpening
 * taps, is set only in computeOutputSize, so drawing uses the input size from its latest call.
 * drawFrame reads the shared DeviceCapabilities.adjustments array on every frame: the HDR path
 * passes the values as uniforms, while the SDR path bakes them into the lookup texture. release
 * frees the pooled textures, the program and, if present, the lookup texture.
 */
package unnamed;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;

import java.nio.ByteBuffer;

/**
 * Applies color adjustments (brightness, contrast, gamma, shadows, sharpness etc) to frames: in PQ
 * signal space for HDR input, through a 256-entry lookup texture otherwise.
 */
public final class TonemapShaderProgram extends GlShaderProgram {
    public final boolean hdr;
    public final GlProgram glProgram;
    public final int lutTexture;
    public final ByteBuffer lutBuffer;
    /**
     * The adjustments array the lookup texture was last built from; it is null before the first
     * SDR frame, so that frame always builds the table.
     */
    public float[] lastLut;

    public TonemapShaderProgram(boolean hdr) throws VideoFrameProcessingException {
        super(1, hdr);
        this.hdr = hdr;
        final String fs = hdr ? FS_HDR : FS_SDR;
        try {
            glProgram = new GlProgram(VS, fs);
            // HDR needs no lookup texture, so lutTexture stays 0 and lutBuffer null; release
            // relies on that 0 to skip deleting the texture.
            lutTexture = hdr ? 0 : AmbientLayouts.createTexture(256, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
        lutBuffer = hdr ? null : ByteBuffer.allocateDirect(256 * 4);
        glProgram.setVertexData(AmbientLayouts.quadVertices());
    }

    @Override
    public final Size computeOutputSize(int inWidth, int inHeight) {
        glProgram.setFloatArray("uTexel", new float[]{1f / inWidth, 1f / inHeight});
        // Cap output resolution to the display size
        final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The longer input side is capped by the longer display side and the shorter by the
        // shorter, whatever the orientation, and scale never exceeds 1; for example, display
        // 1080x2400 and input 3840x2160 give min(2400/3840 = 0.625, 1080/2160 = 0.5) = 0.5, so the
        // output is 1920x1080.
        final float maxW = Math.max(dm.widthPixels, dm.heightPixels);
        final float maxH = Math.min(dm.widthPixels, dm.heightPixels);
        final float scale = Math.min(1f, Math.min(maxW / Math.max(inWidth, inHeight), maxH / Math.min(inWidth, inHeight)));
        return new Size(Math.round(inWidth * scale), Math.round(inHeight * scale));
    }

    @Override
    public final void drawFrame(long presentationTimeUs, int inputTexId) throws VideoFrameProcessingException {
        // Indices in use: 0 brightness, 1 contrast, 2 saturation, 3 gamma, 4 shadows, 5 sharpness,
        // 6 to 8 white scale, matching the uniforms set below.
        final float[] adj = DeviceCapabilities.adjustments;
        try {
            GLES20.glUseProgram(glProgram.programId);
            AmbientLayouts.checkGlError();
            glProgram.setSampler("uTexSampler", inputTexId, 0);
            glProgram.setFloat("uSharpness", adj[5]);
            if (!hdr) {
                // The check is by reference, so the table is rebuilt only when adjustments points
                // to a different array; new values written into the same array are not baked in
                // here.
                if (adj != lastLut) {
                    final double b = adj[0], c = adj[1], g = adj[3], ss = adj[4];
                    for (int i = 0; i < 256; i++) {
                        // Each entry shifts by brightness, stretches contrast around 0.5, clamps,
                        // raises to gamma, then adds ss*t*(1-t)^2; for example b=0, c=1, g=1, ss=1
                        // at i=64 gives t=0.251, then 0.251+0.251*0.749^2 = 0.392, stored as 100.
                        double t = Math.max(0, Math.min(1, (i / 255.0 + b - 0.5) * c + 0.5));
                        t = Math.pow(t, g);
                        final byte v = (byte) Math.round(Math.max(0, Math.min(1, t + ss * t * (1 - t) * (1 - t))) * 255);
                        lutBuffer.put(i * 4, v).put(i * 4 + 1, v).put(i * 4 + 2, v).put(i * 4 + 3, (byte) 0xFF);
                    }
                    // glTexSubImage2D writes into whichever texture is bound to GL_TEXTURE_2D, so
                    // this call receives lutTexture just before the upload, and GL_LINEAR lets
                    // lookups blend adjacent entries.
                    AmbientLayouts.setTextureParameters(GLES20.GL_TEXTURE_2D, lutTexture, GLES20.GL_LINEAR);
                    GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 256, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, lutBuffer);
                    AmbientLayouts.checkGlError();
                    // Recorded only after the upload succeeds, so a GL error leaves lastLut
                    // unchanged and the next frame rebuilds the table.
                    lastLut = adj;
                }
                // The input uses texture unit 0 and the table unit 1; in the shader a channel
                // value of 0.5 becomes 0.5*0.99609375+0.001953125 = 0.5, which is 128 texels in,
                // halfway between the centers of entries 127 and 128.
                glProgram.setSampler("uLut", lutTexture, 1);
            } else {
                glProgram.setFloat("uBrightness", adj[0]);
                glProgram.setFloat("uContrast", adj[1]);
                glProgram.setFloat("uSaturation", adj[2]);
                glProgram.setFloat("uGamma", adj[3]);
                glProgram.setFloat("uShadows", adj[4]);
                glProgram.setFloatArray("uWhite", new float[]{adj[6], adj[7], adj[8]});
            }
            glProgram.use();
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e, presentationTimeUs);
        }
    }

    @Override
    public final void release() throws VideoFrameProcessingException {
        try {
            // Pooled textures are freed first, and if that throws, the program and lookup texture
            // are left undeleted.
            texturePool.deleteAll();
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
        try {
            // The program is not deleted on API level 28
            if (Build.VERSION.SDK_INT != 28) {
                GLES20.glDeleteProgram(glProgram.programId);
                AmbientLayouts.checkGlError();
            }
            if (lutTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{lutTexture}, 0);
                AmbientLayouts.checkGlError();
            }
        } catch (GlUtil.GlException e) {
            throw new VideoFrameProcessingException(e);
        }
    }

    /**
     * Quad positions from -1 to 1 map to texture coordinates from 0 to 1; in the sharpening step
     * the centre weight 0.859375 equals 4*0.1171875 + 4*0.09765625, so a flat area stays unchanged
     * at any uSharpness.
     */
    private static final String VS = "#version 100\n" +
            "attribute vec4 aFramePosition;\n" +
            "varying vec2 vTexSamplingCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aFramePosition;\n" +
            "  vTexSamplingCoord = aFramePosition.xy * 0.5 + 0.5;\n" +
            "}\n";

    // Shared start of both fragment shaders; sharpening adds a zero-sum high-pass of the pixel and eight neighbour taps
    private static final String SHARPEN_MAIN_START = "vec4 tap(vec2 off) {\n" +
            "  return texture2D(uTexSampler, vTexSamplingCoord + off * uTexel);\n" +
            "}\n" +
            "void main() {\n" +
            "  vec4 src = texture2D(uTexSampler, vTexSamplingCoord);\n" +
            "  if (uSharpness != 0.0) {\n" +
            "    vec4 sum1 = tap(vec2(1.2, 1.2)) + tap(vec2(1.2, -1.2)) + tap(vec2(-1.2, 1.2)) + tap(vec2(-1.2, -1.2));\n" +
            "    vec4 sum2 = tap(vec2(1.5, 0.0)) + tap(vec2(0.0, 1.5)) + tap(vec2(-1.5, 0.0)) + tap(vec2(0.0, -1.5));\n" +
            "    src += (src * 0.859375 + sum2 * -0.1171875 + sum1 * -0.09765625) * uSharpness;\n" +
            "  }\n";

    // HDR path: adjustments are applied to the PQ signal, then converted back to light
    private static final String FS_HDR = "#version 100\n" +
            "precision highp float;\n" +
            "const vec3 LUMA = vec3(0.2627, 0.6780, 0.0593);\n" +
            "const float M1 = 2610.0 / 16384.0;\n" +
            "const float M2 = 2523.0 / 4096.0 * 128.0;\n" +
            "const float C1 = 3424.0 / 4096.0;\n" +
            "const float C2 = 2413.0 / 4096.0 * 32.0;\n" +
            "const float C3 = 2392.0 / 4096.0 * 32.0;\n" +
            "vec3 toSignal(vec3 c) {\n" +
            "  vec3 y = pow(clamp(c, 0.0, 1.0), vec3(M1));\n" +
            "  return pow((C1 + C2 * y) / (1.0 + C3 * y), vec3(M2));\n" +
            "}\n" +
            "vec3 toLight(vec3 c) {\n" +
            "  vec3 e = pow(c, vec3(1.0 / M2));\n" +
            "  return pow(max(e - C1, 0.0) / (C2 - C3 * e), vec3(1.0 / M1));\n" +
            "}\n" +
            "uniform sampler2D uTexSampler;\n" +
            "uniform vec2 uTexel;\n" +
            "uniform float uBrightness;\n" +
            "uniform float uContrast;\n" +
            "uniform float uSaturation;\n" +
            "uniform float uGamma;\n" +
            "uniform float uShadows;\n" +
            "uniform float uSharpness;\n" +
            "uniform vec3 uWhite;\n" +
            "varying vec2 vTexSamplingCoord;\n" +
            SHARPEN_MAIN_START +
            "  vec3 c = (toSignal(src.rgb) + uBrightness - 0.5) * uContrast + 0.5;\n" +
            "  c = pow(clamp(c, 0.0, 1.0), vec3(uGamma));\n" +
            "  vec3 dark = 1.0 - c;\n" +
            "  c += uShadows * c * dark * dark;\n" +
            "  c = mix(vec3(dot(c, LUMA)), c, uSaturation);\n" +
            "  c *= uWhite;\n" +
            "  gl_FragColor = vec4(toLight(clamp(c, 0.0, 1.0)), src.a);\n" +
            "}\n";

    // SDR path: adjustments come from the LUT; channel values are scaled so 0 and 1 hit the centers of the first and last texels
    private static final String FS_SDR = "#version 100\n" +
            "#ifdef GL_FRAGMENT_PRECISION_HIGH\n" +
            "precision highp float;\n" +
            "#else\n" +
            "precision mediump float;\n" +
            "#endif\n" +
            "uniform sampler2D uTexSampler;\n" +
            "uniform sampler2D uLut;\n" +
            "uniform vec2 uTexel;\n" +
            "uniform float uSharpness;\n" +
            "varying vec2 vTexSamplingCoord;\n" +
            SHARPEN_MAIN_START +
            "  vec3 x = clamp(src.rgb, 0.0, 1.0) * 0.99609375 + 0.001953125;\n" +
            "  gl_FragColor = vec4(texture2D(uLut, vec2(x.r, 0.5)).r, texture2D(uLut, vec2(x.g, 0.5)).r,\n" +
            "      texture2D(uLut, vec2(x.b, 0.5)).r, src.a);\n" +
            "}\n";
}
