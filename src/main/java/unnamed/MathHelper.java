package unnamed;

/** Small float helpers. */
public final class MathHelper {
    private MathHelper() {
    }

    /** from moved towards to by fraction (0 keeps from, 1 gives to); fallback when that is not a number. */
    public static float lerp(float to, float from, float fraction, float fallback) {
        float value = from + (to - from) * fraction;
        return Float.isNaN(value) ? fallback : value;
    }
}
