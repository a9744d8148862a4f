package unnamed;

/** Constraints held by a {@link PlaybackConfig}; the code only compares and hashes them. */
public final class PlaybackConstraints {
    /** The constraints a new builder starts with. */
    public static final PlaybackConstraints NONE = new PlaybackConstraints();
}
