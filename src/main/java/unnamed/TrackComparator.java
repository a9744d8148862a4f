package unnamed;

import java.util.Comparator;

/**
 * Orders the files of a folder for the player's playlist. Kind 0 orders them by name, ignoring
 * case, a missing name first.
 */
public final class TrackComparator implements Comparator<MediaSource2> {
    public final byte kind;

    public TrackComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(MediaSource2 a, MediaSource2 b) {
        return LayoutUtils.compare(a.getName(), b.getName());
    }
}
