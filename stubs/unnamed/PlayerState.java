// Stand-in for media3's SeekParameters under the readable name some code calls it by; ta2 is the
// same type under its renamed name.
package unnamed;

/** How a seek may be moved to a sync point: exactly, precisely, or to the nearest sync point while scrubbing. */
public final class PlayerState extends ta2 {
    /** Seeks to the exact position. */
    public static final PlayerState EXACT = new PlayerState(0L, 0L);
    /** Seeks to the exact position; used when a frame must be rendered again. */
    public static final PlayerState PRECISE = new PlayerState(0L, 0L);
    /** Seeks to the closest sync point, so scrubbing answers fast. */
    public static final PlayerState SCRUBBING = new PlayerState(Long.MAX_VALUE, Long.MAX_VALUE);

    public PlayerState(long toleranceBeforeUs, long toleranceAfterUs) {
        super(toleranceBeforeUs, toleranceAfterUs);
    }
}
