// Stand-in for media3's WavFormat (androidx.media3.extractor.wav) under this renamed name: the
// values of a WAV file's fmt chunk.
package unnamed;

/** A WAV fmt chunk. */
public final class WavHeader {
    public final int channels;
    /** Frames (samples per channel) per second. */
    public final int frameRate;
    /** Bytes per frame of all channels. */
    public final int blockSize;
    public final int bitsPerSample;
    /** The fmt chunk's extra value (0 when there is none). */
    public final int formatExtra;

    public WavHeader(int channels, int frameRate, int blockSize, int bitsPerSample, int formatExtra) {
        this.channels = channels;
        this.frameRate = frameRate;
        this.blockSize = blockSize;
        this.bitsPerSample = bitsPerSample;
        this.formatExtra = formatExtra;
    }
}
