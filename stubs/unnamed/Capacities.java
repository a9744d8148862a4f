// Stand-in for Guava's Maps.capacity (com.google.common.collect.Maps), which the code calls under
// this renamed name.
package unnamed;

/** Initial capacities of hash-based collections. */
public final class Capacities {
    private Capacities() {
    }

    /** A capacity that holds {@code expectedSize} entries without rehashing. */
    public static int forSize(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
