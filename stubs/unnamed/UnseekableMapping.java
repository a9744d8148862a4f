// Stand-in for media3's SeekMap.Unseekable, used under this renamed name.
package unnamed;

/** A seek map of a stream that cannot seek, with a known or unknown duration. */
public class UnseekableMapping implements SeekMapping {
    private final long durationUs;

    public UnseekableMapping(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
