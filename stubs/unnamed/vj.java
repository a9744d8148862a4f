// Stand-in for kotlin's ProgressionUtilKt (kotlin.internal) under the renamed name vj: q is
// getProgressionLastElement, the last value a progression from start towards end by step reaches.
package unnamed;

public final class vj {
    private vj() {
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /** The last element of the progression start..end by step (step is not 0). */
    public static int q(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }
}
