// Stand-in for media3's Tracks.Group under its renamed name: one track group with the support
// level and selection of each of its tracks.
package unnamed;

/** A track group as the player holds it: a is the track count, d the support levels, e the selection. */
public final class vs2 {
    public final int a;
    public final bs2 b;
    /** Support level per track: 4 playable, 2 blocked by DRM, 0 unsupported. */
    public final int[] d;
    public final boolean[] e;

    public vs2(bs2 group, int[] support, boolean[] selected) {
        this.a = group.d.length;
        this.b = group;
        this.d = support;
        this.e = selected;
    }

    /** The format of track i. */
    public final sm0 a(int i) {
        return this.b.d[i];
    }
}
