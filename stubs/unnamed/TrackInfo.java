// Stand-in for media3's Tracks under the readable name some code calls it by; ws2 is the same
// tracks under the renamed name.
package unnamed;

/** The current item's track groups (vs2). */
public final class TrackInfo {
    public final lx0 groups;

    public TrackInfo(ws2 tracks) {
        this.groups = tracks.a;
    }

    /** Whether some track is selected. */
    public boolean hasSelection() {
        for (Object o : this.groups) {
            for (boolean selected : ((vs2) o).e) {
                if (selected) {
                    return true;
                }
            }
        }
        return false;
    }
}
