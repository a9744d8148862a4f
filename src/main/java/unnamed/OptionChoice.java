package unnamed;

/** One option found for an item: the track group and track it plays, and its own label or null. */
public final class OptionChoice {
    public final String label;
    public final int groupIndex;
    public final int trackIndex;

    public OptionChoice(String label, int groupIndex, int trackIndex) {
        this.label = label;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
