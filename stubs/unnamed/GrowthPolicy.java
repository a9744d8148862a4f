// Stand-in for Guava's ImmutableCollection.Builder.expandedCapacity, which the code calls under
// this renamed name.
package unnamed;

/** How an array-backed builder grows. */
public final class GrowthPolicy {
    private GrowthPolicy() {
    }

    /**
     * The capacity to hold minCapacity elements: oldCapacity when they already fit, else about
     * 1.5 times oldCapacity, and at least minCapacity rounded up to a power of two.
     */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
