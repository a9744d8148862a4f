package unnamed;

/**
 * One choice of the subtitle sync panel (the main or the second subtitles): its label, where its
 * subtitle view comes from, where its offset goes, and whether its offset is carried to the next
 * file (the panel then tells so).
 */
public final class SelectionTag {
    public final String label;
    public final SubtitleTrackSource provider;
    public final SubtitleOffsetSink offsetSink;
    public final boolean canAdjust;

    public SelectionTag(String label, SubtitleTrackSource provider, boolean canAdjust, SubtitleOffsetSink offsetSink) {
        this.label = label;
        this.provider = provider;
        this.offsetSink = offsetSink;
        this.canAdjust = canAdjust;
    }
}
