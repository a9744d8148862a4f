// Stand-in for the sample media3's SubtitleExtractor keeps per parsed cue group, used under this
// renamed name: its start time and the cues encoded by CueEncoder.
package unnamed;

/** One encoded cue sample. */
public final class EncodedCueSample {
    public final long timeUs;
    public final byte[] data;

    public EncodedCueSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
