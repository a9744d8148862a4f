// Stand-in for media3's Tracks under its renamed name: the track groups of the current item.
package unnamed;

/** The current item's track groups (a list of vs2). */
public final class ws2 {
    public static final ws2 EMPTY = new ws2(lx0.EMPTY);

    public final lx0 a;

    public ws2(lx0 groups) {
        this.a = groups;
    }

    /** Whether a video group is among the groups. */
    public final boolean a() {
        return hasType(2);
    }

    /** Whether some group of this type has a track that can be played. */
    public final boolean b(int type) {
        for (Object o : this.a) {
            vs2 group = (vs2) o;
            if (group.b.c == type) {
                for (int support : group.d) {
                    if (support == 4) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean hasType(int type) {
        for (Object o : this.a) {
            if (((vs2) o).b.c == type) {
                return true;
            }
        }
        return false;
    }
}
