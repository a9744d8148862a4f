// Stand-in for media3's SeekParameters under the name PlayerActionRunnable calls it by; ta2 is the
// same type under its renamed name.
package unnamed;

/** Seek parameters the player returns to once scrubbing is over: DEFAULT seeks exactly. */
public final class PlaybackPreset extends ta2 {
    /** Seeks to the exact position. */
    public static final PlaybackPreset DEFAULT = new PlaybackPreset(0L, 0L);

    public PlaybackPreset(long toleranceBeforeUs, long toleranceAfterUs) {
        super(toleranceBeforeUs, toleranceAfterUs);
    }
}
