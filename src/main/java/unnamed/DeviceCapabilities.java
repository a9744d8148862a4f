package unnamed;

/** The picture adjustments the video effects apply. */
public final class DeviceCapabilities {
    /**
     * 0 brightness, 1 contrast, 2 saturation, 3 gamma, 4 shadows, 5 sharpness, 6 to 8 white RGB
     * multipliers. Replaced with a new array on every change, which the effects compare by
     * reference.
     */
    public static volatile float[] adjustments = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 1f, 1f};

    /** The colour matrix for HDR output, where the shader applies the adjustments: identity. */
    public static final float[] HDR_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};

    private DeviceCapabilities() {
    }

    /** The picture sliders' plain values: brightness, contrast, saturation, sharpness. */
    public static final int[] pictureDefaults = {0, 0, 0, 0};

    /**
     * Takes the picture sliders' levels (-100 to 100 each) as the adjustments: brightness shifts by
     * up to a quarter, contrast scales by 0.5 to 1.5, saturation by 0 to 2, sharpness -1 to 1.
     */
    public static void applyPictureLevels(int[] levels) {
        float[] next = adjustments.clone();
        next[0] = levels[0] / 400f;
        next[1] = 1f + levels[1] / 200f;
        next[2] = 1f + levels[2] / 100f;
        next[5] = levels[3] / 100f;
        adjustments = next;
    }
}
