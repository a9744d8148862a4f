// Stand-in for Guava's CollectPreconditions, which the code calls under this renamed name.
package unnamed;

/** Checks of collection arguments. */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** Throws IllegalArgumentException when value is negative. */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
