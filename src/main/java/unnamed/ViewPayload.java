package unnamed;

/**
 * One ambient glow frame request: the effect mode (1 glow, 2 cover, 3 trail, 4 mirror), the reach
 * and intensity in percent, the motion speed (0 slow to 2 fast), the output size and the video's
 * bounds in output pixels.
 */
public final class ViewPayload {
    public final int mode;
    public final int spread;
    public final int intensity;
    public final int speed;
    public final int width;
    public final int height;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ViewPayload(int mode, int spread, int intensity, int speed, int width, int height,
                       float left, float top, float right, float bottom) {
        this.mode = mode;
        this.spread = spread;
        this.intensity = intensity;
        this.speed = speed;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
