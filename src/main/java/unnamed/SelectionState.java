package unnamed;

/** The track group and track chosen now (-1 each: none yet). */
public final class SelectionState {
    public int groupIndex = -1;
    public int trackIndex = -1;

    public SelectionState(int groupIndex, int trackIndex) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
