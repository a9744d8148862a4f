/*
 * A selection that never adapts: updateSelection ignores all its inputs, and the selected index,
 * selection reason and selection data stay fixed at 0, 0 and null. The constructor only passes its
 * arguments to the base class.
 */
package unnamed;

import java.util.List;

public final class FixedTrackSelection extends TrackSelectionBase {
    @Override
    public final void updateSelection(long j, long j2, long j3, List list, ChunkIterator[] iterators) {
    }
    @Override
    public final int getSelectedIndex() {
        return 0;
    }
    @Override
    public final int getSelectionReason() {
        return 0;
    }

    public FixedTrackSelection(int i, TrackGroupInfo t, int[] tracks) {
        super(i, t, tracks);
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }
}
