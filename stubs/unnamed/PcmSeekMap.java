// Stand-in for media3's WavSeekMap (androidx.media3.extractor.wav) under this renamed name: seeks in
// a WAV data chunk by whole blocks.
package unnamed;

import androidx.media3.extractor.SeekPoint;

/** Maps times to block starts in a WAV data chunk from dataStart to dataEnd. */
public final class PcmSeekMap implements SeekMapListener {
    public final WavHeader format;
    public final int framesPerBlock;
    public final long dataStart;
    public final long dataEnd;
    public final long blockCount;
    public final long durationUs;
    /** The time of the chunk's first sample; the data chunk starts the stream at 0. */
    public final long sampleOffsetUs = 0L;

    public PcmSeekMap(WavHeader format, int framesPerBlock, long dataStart, long dataEnd) {
        this.format = format;
        this.framesPerBlock = framesPerBlock;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        this.blockCount = (dataEnd - dataStart) / format.blockSize;
        this.durationUs = blockTimeUs(blockCount);
    }

    private long blockTimeUs(long block) {
        return block * framesPerBlock * 1_000_000L / format.frameRate;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    /** The block at or before timeUs, and the next one when there is one. */
    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long block = timeUs * format.frameRate / (framesPerBlock * 1_000_000L);
        block = Math.max(0, Math.min(block, blockCount - 1));
        SeekPoint first = new SeekPoint(blockTimeUs(block), dataStart + block * format.blockSize);
        if (first.timeUs >= timeUs || block == blockCount - 1) {
            return new SeekPoints(first);
        }
        return new SeekPoints(first, new SeekPoint(blockTimeUs(block + 1), dataStart + (block + 1) * format.blockSize));
    }
}
