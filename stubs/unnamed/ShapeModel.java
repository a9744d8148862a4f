// Stand-in for Material's shape appearance model (com.google.android.material.shape), under the
// name DialogUtils uses: four corners with their sizes and four edges.
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public class ShapeModel {
    public CornerStyle topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner;
    public FixedCornerSize topLeftSize, topRightSize, bottomRightSize, bottomLeftSize;
    public EdgeStyle topEdge, rightEdge, bottomEdge, leftEdge;

    public ShapeModel(int unused) {
    }

    /** Corner treatment 0..3, from top left clockwise. */
    public CornerStyle corner(int i) {
        return i == 0 ? topLeftCorner : i == 1 ? topRightCorner : i == 2 ? bottomRightCorner : bottomLeftCorner;
    }

    /** Corner size 0..3, from top left clockwise. */
    public FixedCornerSize size(int i) {
        return i == 0 ? topLeftSize : i == 1 ? topRightSize : i == 2 ? bottomRightSize : bottomLeftSize;
    }

    /** The radii for Path.addRoundRect; a corner without treatment or size stays square. */
    public float[] radii(RectF bounds) {
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            CornerStyle corner = corner(i);
            FixedCornerSize size = size(i);
            if (corner != null && size != null) {
                corner.applyCorner(radii, i, size.getCornerSize(bounds));
            }
        }
        return radii;
    }

    public Path toPath(RectF bounds) {
        Path path = new Path();
        path.addRoundRect(bounds, radii(bounds), Path.Direction.CW);
        return path;
    }
}
