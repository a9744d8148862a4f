package unnamed;

/**
 * A track choice handed to PlayerActivity.selectTrack: kind 1 turns subtitles off, kind 2 picks
 * track index of group (an override of that group). The strings name the choice where it comes
 * from a menu; they are empty for choices the player code makes itself.
 */
public final class TrackInfo2 {
    public final String id;
    public final String label;
    public final String language;
    public final int kind;
    public final bs2 group;
    public final int index;
    /** The renderer the choice is for; -1 for the one the group maps to. */
    public final int rendererIndex;
    /** The format of the chosen track, when known. */
    public final sm0 format;

    public TrackInfo2(String id, String label, String language, int kind, bs2 group, int index, int rendererIndex, sm0 format) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.kind = kind;
        this.group = group;
        this.index = index;
        this.rendererIndex = rendererIndex;
        this.format = format;
    }
}
