// Stand-in for media3 effect's GlEffect (androidx.media3.effect.GlEffect, not on the class path),
// which the code implements under this renamed name: a video effect that makes its shader program.
package unnamed;

import android.content.Context;

/** A video effect drawn by a GL shader program. */
public interface ColorTransformSource {
    /** The program applying this effect, for HDR (PQ or HLG) input when hdr. */
    ColorTransform create(Context context, boolean hdr);
}
