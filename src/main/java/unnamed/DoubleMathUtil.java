/*
 * Static bit-level helpers for doubles. The integer and power-of-two tests read the significand
 * bits and exponent through MediaUtils, and log2Ceiling builds on isPowerOfTwo to round the binary
 * logarithm upward.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleMathUtil {
    public static final int ZERO = 0;

    static {
        Math.log(2.0d);
    }

    /**
     * An integer has no significand bits below the binary point, so the count of significant
     * fraction bits (52 minus trailing zeros) must not exceed the exponent. For 6.0 (1.5 × 2^2)
     * that is 1 ≤ 2, so true. For 2.5 (1.25 × 2^1) it is 2 ≤ 1, so false.
     */
    public static boolean isMathematicalInteger(double d) {
        return MediaUtils.isNormalDouble(d) && (d == 0.0d || (long) (52 - Long.numberOfTrailingZeros(MediaUtils.doubleMantissaBits(d))) <= ((long) Math.getExponent(d)));
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && MediaUtils.isNormalDouble(d)) {
            long jDoubleMantissaBits = MediaUtils.doubleMantissaBits(d);
            // x & (x - 1) clears the lowest set bit, so zero means at most one significand bit is
            // set.
            if (((-1) & jDoubleMantissaBits & (jDoubleMantissaBits - 1)) == 0) {
                return true;
            }
        }
        return false;
    }

    public static int log2Ceiling(double d) {
        // The mode is fixed to CEILING, so only the CEILING case of the switch runs here.
        RoundingMode roundingMode = RoundingMode.CEILING;
        boolean roundUp = false;
        Assertions.checkArgument("x must be positive and finite", d > 0.0d && MediaUtils.isNormalDouble(d));
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) < -1022) {
            // subnormal input: scale by 2^52 and correct the exponent
            return log2Ceiling(d * 4.503599627370496E15d) - 52;
        }
        switch (roundingMode) {
            case UNNECESSARY:
                ArgumentChecks.checkRoundingUnnecessary(isPowerOfTwo(d));
                break;
            case FLOOR:
                break;
            case CEILING:
                // When isPowerOfTwo reports false, the floor exponent is one short. For example,
                // 5.0 has exponent 2 and gives 3, while a power of two such as 8.0 keeps exponent
                // 3.
                roundUp = !isPowerOfTwo(d);
                break;
            case DOWN:
                if (exponent < 0) {
                    roundUp = true;
                }
                roundUp &= !isPowerOfTwo(d);
                break;
            case UP:
                if (exponent >= 0) {
                    roundUp = true;
                }
                roundUp &= !isPowerOfTwo(d);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                // significand scaled into [1, 2)
                double dLongBitsToDouble = Double.longBitsToDouble((4503599627370495L
                        & Double.doubleToRawLongBits(d))
                        | 4607182418800017408L);
                if ((dLongBitsToDouble * dLongBitsToDouble) > 2.0d) {
                    roundUp = true;
                }
                break;
            default:
                throw new AssertionError();
        }
        return roundUp ? exponent + 1 : exponent;
    }
}
