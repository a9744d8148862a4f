package unnamed;

/**
 * A track as a candidate for selection: its language and label, whether the player supports it,
 * and the roles that make it a poor default (commentary, forced, describing the sound).
 */
public final class TrackCandidate {
    public final String language;
    public final String label;
    public final boolean supported;
    public final boolean commentary;
    public final boolean forced;
    public final boolean describesSound;

    public TrackCandidate(String language, String label, boolean supported, boolean commentary, boolean forced, boolean describesSound) {
        this.language = language;
        this.label = label;
        this.supported = supported;
        this.commentary = commentary;
        this.forced = forced;
        this.describesSound = describesSound;
    }

    /** Track trackIndex of group, with the renderer's support of it (C.FORMAT_HANDLED is 4). */
    public TrackCandidate(int rendererIndex, TrackGroupInfo group, int trackIndex, TrackParameters parameters, int support) {
        this(group.formats[trackIndex].language, group.formats[trackIndex].label, (support & 7) == 4,
                (group.formats[trackIndex].roleFlags & 8) != 0, (group.formats[trackIndex].selectionFlags & 2) != 0,
                (group.formats[trackIndex].roleFlags & 0x400) != 0);
    }
}
