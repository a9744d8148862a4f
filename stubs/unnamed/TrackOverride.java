// Stand-in for media3's TrackSelectionOverride, used under this renamed name: the tracks of one
// group that a selection is forced to.
package unnamed;

import java.util.Collections;
import java.util.List;

/** A track group and the indices of its tracks to select. */
public final class TrackOverride {
    public final TrackGroupInfo group;
    public final List trackIndices;

    public TrackOverride(TrackGroupInfo group, List trackIndices) {
        this.group = group;
        this.trackIndices = Collections.unmodifiableList(trackIndices);
    }
}
