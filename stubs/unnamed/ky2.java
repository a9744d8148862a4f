// Stand-in for media3's VideoSize under its renamed name.
package unnamed;

/** Video width a, height b and pixel aspect ratio c. */
public final class ky2 {
    public final int a;
    public final int b;
    public final float c;

    public ky2(int width, int height, float pixelRatio) {
        this.a = width;
        this.b = height;
        this.c = pixelRatio;
    }
}
