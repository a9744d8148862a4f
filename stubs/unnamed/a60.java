// Stand-in for one of media3's DefaultTrackSelector.TrackInfo kinds, made under this renamed name
// for each track of a group: the track, its format and format support, and the two strings it is
// matched against.
package unnamed;

/** One track of a group as a selection candidate. */
public final class a60 {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final FormatInfo format;
    public final y50 parameters;
    /** The renderer's support of the format (C.FORMAT_*). */
    public final int support;
    public final String groupId;
    public final String groupName;

    public a60(int rendererIndex, TrackGroupInfo group, int trackIndex, y50 parameters, int support, String groupId, String groupName) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.parameters = parameters;
        this.support = support;
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
