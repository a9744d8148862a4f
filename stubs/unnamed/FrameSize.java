// Stand-in for media3's Size (androidx.media3.common.util.Size), which the code uses under this
// renamed name with its dimensions as fields.
package unnamed;

/** A width and height in pixels. */
public final class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
