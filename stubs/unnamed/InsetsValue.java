// Stand-in for AndroidX's Insets (androidx.core.graphics.Insets), used under this renamed name.
package unnamed;

/** Four inset sizes in pixels. */
public final class InsetsValue {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValue(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
