package unnamed;

/**
 * The ambient glow's working state between frames: the captured pixels, the grid of cell averages
 * and their smoothed history (linear light), the output channels, the trail of the zoom effect,
 * and the frame timing. Also the color helpers the glow uses.
 */
public final class FrameState {
    /** sRGB 8-bit value to linear light. */
    public static final float[] TO_LINEAR = new float[256];
    /** 4x4 ordered dither offsets, 0 to 15. */
    public static final int[] DITHER_MATRIX = {0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5};

    static {
        for (int i = 0; i < 256; i++) {
            double c = i / 255.0;
            TO_LINEAR[i] = (float) (c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
    }

    public int[] pixels = new int[0];
    public int gridCols;
    public int gridRows;
    public float[] cellRed;
    public float[] cellGreen;
    public float[] cellBlue;
    public float[] smoothRed;
    public float[] smoothGreen;
    public float[] smoothBlue;
    public int imageWidth;
    public int imageHeight;
    public float[] outRed;
    public float[] outGreen;
    public float[] outBlue;
    public float[] tempRed;
    public float[] tempGreen;
    public float[] tempBlue;
    public float[] trailRed;
    public float[] trailGreen;
    public float[] trailBlue;
    public int[] outPixels;
    /** Set when the next frame shows at once instead of fading in. */
    public boolean reset = true;
    public long lastFrameTime;
    /** Luma histogram, 64 bins. */
    public final int[] histogram = new int[64];
    /** Running average of the processing time, -1 until measured, and its sample count. */
    public float averageMillis = -1f;
    public int sampleCount;

    /** A linear value as an 8-bit sRGB value, with the ordered dither offset (0 to 15) added before rounding down. */
    public static int quantize(int ditherOffset, float linear) {
        float v = Math.max(0f, Math.min(1f, linear));
        double srgb = v <= 0.0031308f ? v * 12.92 : 1.055 * Math.pow(v, 1 / 2.4) - 0.055;
        return Math.max(0, Math.min(255, (int) (srgb * 255.0 + (ditherOffset + 0.5) / 16.0)));
    }

    /**
     * Reads the smoothed grid at (gridX, gridY), in cell units with cell centers on whole numbers,
     * bilinearly and clamped to the grid, into the channels at index.
     */
    public void sample(float gridX, float gridY, float[] red, float[] green, float[] blue, int index) {
        float x = Math.max(0f, Math.min(gridCols - 1, gridX));
        float y = Math.max(0f, Math.min(gridRows - 1, gridY));
        int x0 = (int) x;
        int y0 = (int) y;
        int x1 = Math.min(x0 + 1, gridCols - 1);
        int y1 = Math.min(y0 + 1, gridRows - 1);
        float fx = x - x0;
        float fy = y - y0;
        int i00 = y0 * gridCols + x0;
        int i10 = y0 * gridCols + x1;
        int i01 = y1 * gridCols + x0;
        int i11 = y1 * gridCols + x1;
        float w00 = (1 - fx) * (1 - fy);
        float w10 = fx * (1 - fy);
        float w01 = (1 - fx) * fy;
        float w11 = fx * fy;
        red[index] = w00 * smoothRed[i00] + w10 * smoothRed[i10] + w01 * smoothRed[i01] + w11 * smoothRed[i11];
        green[index] = w00 * smoothGreen[i00] + w10 * smoothGreen[i10] + w01 * smoothGreen[i01] + w11 * smoothGreen[i11];
        blue[index] = w00 * smoothBlue[i00] + w10 * smoothBlue[i10] + w01 * smoothBlue[i01] + w11 * smoothBlue[i11];
    }

    /**
     * Fills the output with the picture laid over the video's bounds; outside them each pixel takes
     * the nearest edge color, so the glow continues the picture's edges outwards.
     */
    public void prepare(ViewPayload payload) {
        float width = Math.max(1f, payload.right - payload.left);
        float height = Math.max(1f, payload.bottom - payload.top);
        for (int y = 0; y < imageHeight; y++) {
            float gridY = (y + 0.5f - payload.top) / height * gridRows - 0.5f;
            for (int x = 0; x < imageWidth; x++) {
                float gridX = (x + 0.5f - payload.left) / width * gridCols - 0.5f;
                sample(gridX, gridY, outRed, outGreen, outBlue, y * imageWidth + x);
            }
        }
    }

    /** Box-blurs the three channels over the output size, radius pixels each way, passes times (using the temp channels). */
    public void blur(float[] red, float[] green, float[] blue, int radius, int passes) {
        for (int pass = 0; pass < passes; pass++) {
            for (float[][] c : new float[][][]{{red, tempRed}, {green, tempGreen}, {blue, tempBlue}}) {
                boxBlur(c[0], c[1], radius, true);
                boxBlur(c[1], c[0], radius, false);
            }
        }
    }

    /** One box blur along rows (horizontal) or columns from source into target, edges clamped. */
    private void boxBlur(float[] source, float[] target, int radius, boolean horizontal) {
        int lines = horizontal ? imageHeight : imageWidth;
        int length = horizontal ? imageWidth : imageHeight;
        int step = horizontal ? 1 : imageWidth;
        float scale = 1f / (2 * radius + 1);
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * imageWidth : line;
            float sum = 0f;
            for (int i = -radius; i <= radius; i++) {
                sum += source[start + Math.max(0, Math.min(length - 1, i)) * step];
            }
            for (int i = 0; i < length; i++) {
                target[start + i * step] = sum * scale;
                int out = Math.max(0, i - radius);
                int in = Math.min(length - 1, i + radius + 1);
                sum += source[start + in * step] - source[start + out * step];
            }
        }
    }
}
