// Stand-in for media3's MappingTrackSelector.MappedTrackInfo under its renamed name: the track
// groups mapped to each renderer.
package unnamed;

/** a renderers; c[i].a is the number of groups mapped to renderer i. */
public final class q51 {
    public final int a;
    public final Groups[] c;

    public q51(int[] groupCounts) {
        this.a = groupCounts.length;
        this.c = new Groups[groupCounts.length];
        for (int i = 0; i < groupCounts.length; i++) {
            this.c[i] = new Groups(groupCounts[i]);
        }
    }

    /** The groups of one renderer; a is their count. */
    public static final class Groups {
        public final int a;

        Groups(int count) {
            this.a = count;
        }
    }
}
