// Stand-in for media3's AudioProcessor.AudioFormat
// (androidx.media3.common.audio.AudioProcessor$AudioFormat), used under this renamed name: the
// sample rate, channel count and PCM encoding an audio processor takes or gives.
package unnamed;

public final class AudioFormat2 {
    public final int sampleRate;
    public final int channelCount;
    /** AudioFormat.ENCODING_* of the PCM. */
    public final int encoding;
    /** Bytes of one frame of all channels, -1 for an encoding that is not PCM. */
    public final int bytesPerFrame;

    public AudioFormat2(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        this.bytesPerFrame = Arrays2.isLinearPcm(encoding) ? Arrays2.getByteDepth(encoding) * channelCount : -1;
    }
}
