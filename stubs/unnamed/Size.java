// Stand-in for media3's Size (androidx.media3.common.util.Size), which the code calls under this
// renamed name: a width and height in pixels.
package unnamed;

/** Width and height in pixels. */
public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
