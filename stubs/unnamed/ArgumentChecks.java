// Stand-in for guava's MathPreconditions under this renamed name.
package unnamed;

/** Checks of arguments to math helpers. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** Throws ArithmeticException when rounding mode UNNECESSARY met a value that needs rounding. */
    public static void checkRoundingUnnecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
