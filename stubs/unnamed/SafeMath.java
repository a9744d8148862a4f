// Stand-in for Guava's IntMath (com.google.common.math.IntMath), which the code calls under this
// renamed name; it passes the call to the real one.
package unnamed;

import com.google.common.math.IntMath;

/** Int arithmetic that fails instead of overflowing. */
public final class SafeMath {
    private SafeMath() {
    }

    /** a + b; throws ArithmeticException on overflow. */
    public static int checkedAdd(int a, int b) {
        return IntMath.checkedAdd(a, b);
    }
}
