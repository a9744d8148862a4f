// Stand-in for Material's rounded corner treatment (com.google.android.material.shape), under the
// name DialogUtils uses. A corner drawn with it is a quarter circle of the corner's size.
package unnamed;

public class CornerStyle {
    /** Writes the x and y radius of one corner (0 top left, clockwise) into an 8-float radii array. */
    public void applyCorner(float[] radii, int corner, float size) {
        radii[corner * 2] = size;
        radii[corner * 2 + 1] = size;
    }
}
