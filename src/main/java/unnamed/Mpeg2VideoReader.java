/*
 * Tracks MPEG-2 video picture state across buffers: the picture type byte may arrive in a later
 * buffer, and samples are cut at picture boundaries.
 */
package unnamed;

import androidx.media3.common.C;

public final class Mpeg2VideoReader {
    public final TrackOutput output;
    public long lastTimeUs;
    public int pictureOffset;
    public int startCode;
    public long timeUs;
    public boolean keyFrame;
    public boolean pictureStarted;
    public boolean pictureSearching;

    public Mpeg2VideoReader(TrackOutput trackOutput) {
        output = trackOutput;
    }

    /**
     * Reads the coding type from the byte following the picture header once it has arrived.
     */
    public void parsePictureType(int offset, byte[] data, int limit) {
        if (pictureSearching) {
            // Index of the byte after the picture header: with pictureOffset 0 and offset 10 it
            // reads data[11] once limit exceeds 11.
            int remaining = offset + 1 - pictureOffset;
            if (remaining < limit) {
                // Key frame when the top two bits are zero: byte 63 gives 0 (key), byte 64 gives
                // 1.
                keyFrame = ((data[remaining] & 192) >> 6) == 0;
                pictureSearching = false;
                return;
            }
            // Not yet in this buffer, so the offset is carried into the next call.
            pictureOffset += limit - offset;
        }
    }

    /**
     * Requires a known sample time; emits on start code 182 at frame end with a started picture,
     * size = timeUs minus lastTimeUs (1500 − 1000 = 500).
     */
    public void emitSample(int offset, long timeUs, boolean endOfFrame) {
        Assertions.checkState(this.timeUs != C.TIME_UNSET);
        if (startCode == 182 && endOfFrame && pictureStarted) {
            int sampleSize = (int) (timeUs - lastTimeUs);
            output.sampleMetadata(this.timeUs, keyFrame ? 1 : 0, sampleSize, offset, null);
        }
        if (startCode != 179) {
            lastTimeUs = timeUs;
        }
    }
}
