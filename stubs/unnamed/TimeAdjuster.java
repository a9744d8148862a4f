// Stand-in for media3's TimestampAdjuster (androidx.media3.common.util) under this renamed name:
// puts a stream's 90 kHz timestamps onto the playback timeline.
package unnamed;

/**
 * Moves sample times by an offset fixed by the first sample: that sample lands at
 * firstSampleTimeUs. 33-bit MPEG timestamps are unwrapped against the last one seen.
 */
public final class TimeAdjuster {
    public static final long TIME_UNSET = -9223372036854775807L;
    private static final long WRAP = 1L << 33;

    public final long firstSampleTimeUs;
    private long offsetUs = TIME_UNSET;
    private long lastPts = TIME_UNSET;

    public TimeAdjuster(long firstSampleTimeUs) {
        this.firstSampleTimeUs = firstSampleTimeUs;
    }

    /** The offset added to sample times, or TIME_UNSET before the first sample. */
    public long getOffsetUs() {
        return offsetUs;
    }

    /**
     * Takes a sample time in microseconds onto the timeline. The first one fixes the offset so it
     * lands at firstSampleTimeUs. TIME_UNSET stays unset.
     */
    public long setOffsetUs(long timeUs) {
        if (timeUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (offsetUs == TIME_UNSET) {
            offsetUs = firstSampleTimeUs - timeUs;
        }
        return timeUs + offsetUs;
    }

    /**
     * Takes a 33-bit 90 kHz timestamp onto the timeline, choosing the wrap of it nearest to the last
     * one seen. TIME_UNSET stays unset.
     */
    public long adjust(long pts) {
        if (pts == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (lastPts != TIME_UNSET) {
            long base = lastPts - Math.floorMod(lastPts, WRAP);
            long best = base + pts;
            for (long candidate : new long[] {best - WRAP, best + WRAP}) {
                if (Math.abs(candidate - lastPts) < Math.abs(best - lastPts)) {
                    best = candidate;
                }
            }
            pts = best;
        }
        lastPts = pts;
        return setOffsetUs(pts * 1_000_000L / 90_000L);
    }
}
