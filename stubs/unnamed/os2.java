// Stand-in for media3's TrackSelectionOverride under its renamed name: forces chosen tracks of a group.
package unnamed;

import java.util.List;

/** The tracks (indices b) to play from group a. */
public final class os2 {
    public final bs2 a;
    public final List b;

    public os2(bs2 group, List trackIndices) {
        this.a = group;
        this.b = trackIndices;
    }
}
