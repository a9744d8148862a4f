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
}
