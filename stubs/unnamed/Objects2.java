// Stand-in for Guava's Objects.equal (com.google.common.base.Objects), which the code calls under
// this renamed name. Other roles of the name add their own members.
package unnamed;

/** Object helpers. */
public final class Objects2 {
    private Objects2() {
    }

    /** Whether both are null or a.equals(b). */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Whether both are null or a.equals(b) (Kotlin's Intrinsics.areEqual). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether the window's decor fits the system windows (WindowCompat.setDecorFitsSystemWindows). */
    public static void setDecorFitsSystemWindows(android.view.Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
