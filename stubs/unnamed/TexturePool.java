// Stand-in for media3 effect's TexturePool (androidx.media3.effect.TexturePool, not on the class
// path), which the code reaches as GlShaderProgram.texturePool: the output textures of a shader
// program.
package unnamed;

import android.opengl.GLES20;

import androidx.media3.common.util.GlUtil;

import java.util.ArrayList;
import java.util.List;

/** Output textures of one shader program, up to a capacity. */
public final class TexturePool {
    public final int capacity;
    public final List<Integer> textureIds = new ArrayList<>();

    public TexturePool(int capacity) {
        this.capacity = capacity;
    }

    /** Deletes every texture of the pool. */
    public void deleteAll() throws GlUtil.GlException {
        for (int id : textureIds) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
        }
        textureIds.clear();
        GlUtil.checkGlError();
    }
}
