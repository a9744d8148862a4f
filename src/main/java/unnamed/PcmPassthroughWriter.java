/*
 * Streams raw PCM from a WAV input to a TrackOutput in batches of about 100 ms of whole frames.
 * The constructor checks the block size and builds the output format. init publishes a seek map
 * and that format, reset sets the time base, and writeSamples moves bytes and emits one sample per
 * batch of complete frames, timed from a running frame count.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.math.RoundingMode;

public final class PcmPassthroughWriter implements AudioOutputWriter {
    public final ExtractorSink extractorInput;
    /**
     * The most bytes buffered before a sample is emitted: a tenth of a second of audio, but at
     * least one frame.
     */
    public final int maxPendingBytes;
    public final FormatInfo outputFormat;
    public final WavHeader format;
    public final TrackOutput trackOutput;

    /**
     * The bytes already handed to trackOutput that are not yet covered by sample metadata.
     */
    public int pendingBytes;
    /**
     * Frames emitted since the last reset, used to time the next sample.
     */
    public long frameCount;
    public long baseTimeUs;

    public PcmPassthroughWriter(ExtractorSink extractorInput, TrackOutput trackOutput, WavHeader format, String mimeType, int maxInputSize) throws ParserException {
        this.extractorInput = extractorInput;
        this.trackOutput = trackOutput;
        this.format = format;
        // The block size must equal one frame: two 16-bit channels give 4 bytes, and any other
        // block size is rejected as malformed.
        int bytesPerFrame = (format.channels * format.bitsPerSample) / 8;
        if (format.blockSize != bytesPerFrame) {
            throw ParserException.createForMalformedContainer("Expected block size: " + bytesPerFrame + "; got: " + format.blockSize, null);
        }
        int bytesPerSecond = bytesPerFrame * format.frameRate;
        int bitRate = bytesPerSecond * 8;
        // At 44100 Hz, stereo and 16-bit: 176400 bytes per second, a bit rate of 1411200, and a
        // cap of max(4, 17640) = 17640 bytes.
        this.maxPendingBytes = Math.max(bytesPerFrame, bytesPerSecond / 10);

        FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.containerMimeType = StringUtil.normalize("audio/wav");
            formatBuilder.sampleMimeType = StringUtil.normalize(mimeType);
            formatBuilder.averageBitrate = bitRate;
            formatBuilder.peakBitrate = bitRate;
            formatBuilder.maxInputSize = this.maxPendingBytes;
            formatBuilder.channelCount = format.channels;
            formatBuilder.extraValue = (format.formatExtra != 0) ? (format.formatExtra << 2) : -1;
            formatBuilder.sampleRate = format.frameRate;
            formatBuilder.encoding = maxInputSize;
            this.outputFormat = new FormatInfo(formatBuilder);
    }

    /**
     * Restarts timing at timeUs and forgets the count of buffered bytes and emitted frames.
     */
    @Override public void reset(long timeUs) {
        this.baseTimeUs = timeUs;
        this.pendingBytes = 0;
        this.frameCount = 0;
    }

    /**
     * Sends the seek map to the extractor and the format to trackOutput, with the seek map's
     * sample offset applied.
     */
    @Override public void init(long timeUs, int currentExtractorOutputLength) {
        PcmSeekMap seekMap = new PcmSeekMap(this.format, 1, currentExtractorOutputLength, timeUs);
        this.extractorInput.setSeekMap(seekMap);
        this.trackOutput.format(this.outputFormat);
        this.trackOutput.setSampleOffsetUs(seekMap.sampleOffsetUs);
    }

    @Override public boolean writeSamples(ExtractorSource input, long bytesToRead) {
        // Stops when the request is read, the input ends or the cap is reached; in the last case
        // the method returns false and must be called again.
        while (bytesToRead > 0 && this.pendingBytes < this.maxPendingBytes) {
            int bytesToReadIteration = (int) Math.min(this.maxPendingBytes - this.pendingBytes, bytesToRead);
            int bytesReadIteration = this.trackOutput.sampleDataFromInput(input, bytesToReadIteration, true);
            // -1 from sampleDataFromInput marks the end of input; zeroing the count makes the
            // method report completion.
            if (bytesReadIteration == -1) {
                bytesToRead = 0; // end of input
            } else {
                this.pendingBytes += bytesReadIteration;
                bytesToRead -= bytesReadIteration;
            }
        }
        int bytesPerFrame = this.format.blockSize;
        // Only whole frames go into a sample; the bytes of a partial frame wait for the next call.
        int pendingFrames = this.pendingBytes / bytesPerFrame;
        if (pendingFrames > 0) {
            String tag = Arrays2.tag;
            long timeUs =
                    this.baseTimeUs
                            + Arrays2.scale(this.frameCount, 1000000L, this.format.frameRate, RoundingMode.DOWN);
            int pendingBytes = pendingFrames * bytesPerFrame;
            int remainingBytes = this.pendingBytes - pendingBytes;
            // The leftover bytes are passed as the offset because they were written after this
            // sample's data. With 17642 pending bytes and 4-byte frames, the sample is 17640 bytes
            // and 2 bytes trail it.
            this.trackOutput.sampleMetadata(timeUs, 1, pendingBytes, remainingBytes, null);
            this.frameCount += pendingFrames;
            this.pendingBytes = remainingBytes;
        }
        return bytesToRead <= 0;
    }
}
