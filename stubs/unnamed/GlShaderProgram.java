// Stand-in for media3 effect's BaseGlShaderProgram (androidx.media3.effect.BaseGlShaderProgram,
// not on the class path), which the code extends under this renamed name: a shader program that
// draws each input texture into an output texture of its pool.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

/** Base of single-pass shader programs. */
public abstract class GlShaderProgram {
    public final TexturePool texturePool;
    public final boolean useHighPrecisionColorComponents;

    public GlShaderProgram(int texturePoolCapacity, boolean useHighPrecisionColorComponents) {
        this.texturePool = new TexturePool(texturePoolCapacity);
        this.useHighPrecisionColorComponents = useHighPrecisionColorComponents;
    }

    /** Output size for an input of inputWidth by inputHeight. */
    public abstract Size computeOutputSize(int inputWidth, int inputHeight);

    /** Draws the input texture into the bound output framebuffer. */
    public abstract void drawFrame(long presentationTimeUs, int inputTexId) throws VideoFrameProcessingException;

    /** Frees the program's GL objects. */
    public abstract void release() throws VideoFrameProcessingException;
}
