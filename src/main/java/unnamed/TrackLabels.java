package unnamed;

/** The label a track gets when it has none of its own ("Track 2" for index 1). */
public final class TrackLabels {
    private TrackLabels() {
    }

    public static String placeholder(int trackIndex) {
        return "Track " + (trackIndex + 1);
    }

    /** Whether label says nothing beyond the track's place: empty, or the placeholder of trackIndex. */
    public static boolean isPlaceholder(int trackIndex, String label) {
        return label.trim().isEmpty() || label.equals(placeholder(trackIndex));
    }
}
