// Stand-in for Material's absolute corner size (com.google.android.material.shape), under the name
// DialogUtils uses: the same size in pixels whatever the bounds.
package unnamed;

import android.graphics.RectF;

public class FixedCornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    /** The size is capped at half the shorter side, as a corner cannot be larger than that. */
    public float getCornerSize(RectF bounds) {
        return Math.min(size, Math.min(bounds.width(), bounds.height()) / 2f);
    }
}
