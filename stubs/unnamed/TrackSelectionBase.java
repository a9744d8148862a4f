// Stand-in for media3's BaseTrackSelection (androidx.media3.exoplayer.trackselection
// .BaseTrackSelection), which the code's track selections extend under this renamed name.
package unnamed;

import java.util.List;

/** A selection of some tracks of one group; subclasses say which one is selected now. */
public abstract class TrackSelectionBase {
    public final int type;
    public final TrackGroupInfo group;
    /** Indices in the group of the selectable tracks. */
    public final int[] tracks;

    public TrackSelectionBase(int type, TrackGroupInfo group, int[] tracks) {
        this.type = type;
        this.group = group;
        this.tracks = tracks.clone();
    }

    /** Updates the selected track from the playback and buffer state. */
    public abstract void updateSelection(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
            List queue, ChunkIterator[] iterators);

    /** Index in {@link #tracks} of the selected track. */
    public abstract int getSelectedIndex();

    public abstract int getSelectionReason();

    public abstract Object getSelectionData();

    /** The format of the selected track. */
    public final FormatInfo getSelectedFormat() {
        return group.formats[tracks[getSelectedIndex()]];
    }
}
