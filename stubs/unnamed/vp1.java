// Stand-in for media3's Player.Events under its renamed name: the kinds of change one round of
// player events held.
package unnamed;

/** The event kinds (media3 Player.EVENT_* numbers) reported together. */
public final class vp1 {
    public final Flags a;

    public vp1(java.util.Set kinds) {
        this.a = new Flags(kinds);
    }

    /** A set of event kinds. */
    public static final class Flags {
        public final java.util.Set kinds;

        Flags(java.util.Set kinds) {
            this.kinds = kinds;
        }

        /** Whether any of the given kinds is in the set. */
        public final boolean a(int... kinds) {
            for (int kind : kinds) {
                if (this.kinds.contains(kind)) {
                    return true;
                }
            }
            return false;
        }
    }
}
