// Stand-in for media3's extractors (androidx.media3.extractor.Extractor implementations such as
// MatroskaExtractor and Mp4Extractor) in the renamed Extractor form the code calls: runs a real
// media3 extractor over the code's ExtractorInput and reports to the code's ExtractorOutput.
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/** A media3 extractor behind the code's Extractor interface. */
public class Media3Extractor implements Extractor {
    public final androidx.media3.extractor.Extractor extractor;

    public Media3Extractor(androidx.media3.extractor.Extractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        try {
            return extractor.sniff(new InputBridge(input));
        } catch (IOException | UncheckedIOException e) {
            // media3's Extractor.sniff lets an IOException from its input propagate to the caller.
            // Here any I/O failure, including one that arrives wrapped in an UncheckedIOException,
            // is reported as false, which is the same as the format not being recognized.
            return false;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        extractor.init(new OutputBridge(output));
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        try {
            return extractor.read(new InputBridge(input), seekPosition);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public List getFormats() {
        return extractor.getSniffFailureDetails();
    }

    @Override
    public Extractor getSelf() {
        return this;
    }

    /** The code's format for a media3 format. */
    public static FormatInfo toFormatInfo(Format format) {
        FormatBuilder b = new FormatBuilder();
        b.id = format.id;
        b.label = format.label;
        b.language = format.language;
        b.containerMimeType = format.containerMimeType;
        b.sampleMimeType = format.sampleMimeType;
        b.codecs = format.codecs;
        b.averageBitrate = format.averageBitrate;
        b.peakBitrate = format.peakBitrate;
        b.maxInputSize = format.maxInputSize;
        b.width = format.width;
        b.height = format.height;
        b.frameRate = format.frameRate;
        b.channelCount = format.channelCount;
        b.sampleRate = format.sampleRate;
        b.encoding = format.pcmEncoding;
        b.selectionFlags = format.selectionFlags;
        b.roleFlags = format.roleFlags;
        b.colorInfo = format.colorInfo;
        b.rotationDegrees = format.rotationDegrees;
        b.metadata = format.metadata;
        DrmInitData drm = format.drmInitData;
        if (drm != null) {
            SchemeInfo[] schemes = new SchemeInfo[drm.schemeDataCount];
            for (int i = 0; i < schemes.length; i++) {
                DrmInitData.SchemeData d = drm.get(i);
                schemes[i] = new SchemeInfo(d.uuid, d.licenseServerUrl, d.mimeType, d.data);
            }
            b.drmInitData = new DrmInitInfo(drm.schemeType, schemes);
        }
        return new FormatInfo(b);
    }

    /** media3's ExtractorInput over the code's; end-of-input failures come back as IOException. */
    static final class InputBridge implements androidx.media3.extractor.ExtractorInput {
        final ExtractorInput input;

        InputBridge(ExtractorInput input) {
            this.input = input;
        }

        @Override
        public int read(byte[] target, int offset, int length) throws IOException {
            try {
                return input.read(target, offset, length);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
            try {
                return input.readFullyOrEnd(target, offset, length, allowEndOfInput);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public void readFully(byte[] target, int offset, int length) throws IOException {
            readFully(target, offset, length, false);
        }

        @Override
        public int skip(int length) throws IOException {
            try {
                return input.skip(length);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public boolean skipFully(int length, boolean allowEndOfInput) throws IOException {
            try {
                int n = input.skip(length);
                if (n == -1) {
                    if (allowEndOfInput) {
                        return false;
                    }
                    throw new java.io.EOFException();
                }
                input.skipFully(length - n);
                return true;
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public void skipFully(int length) throws IOException {
            skipFully(length, false);
        }

        @Override
        public int peek(byte[] target, int offset, int length) throws IOException {
            try {
                return input.peek(offset, target, length);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
            try {
                return input.peekFullyOrEnd(target, offset, length, allowEndOfInput);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public void peekFully(byte[] target, int offset, int length) throws IOException {
            peekFully(target, offset, length, false);
        }

        @Override
        public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
            try {
                return input.advancePeek(length, allowEndOfInput);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public void advancePeekPosition(int length) throws IOException {
            advancePeekPosition(length, false);
        }

        @Override
        public void resetPeekPosition() {
            input.resetPeekPosition();
        }

        @Override
        public long getPeekPosition() {
            return input.getPeekPosition();
        }

        @Override
        public long getPosition() {
            return input.getPosition();
        }

        @Override
        public long getLength() {
            return input.getLength();
        }

        @Override
        public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
            // The position argument is ignored and only e is rethrown. media3's
            // DefaultExtractorInput first stores that position as the input's current position and
            // then rethrows e.
            throw e;
        }
    }

    /** media3's ExtractorOutput reporting to the code's. */
    static final class OutputBridge implements androidx.media3.extractor.ExtractorOutput {
        final ExtractorOutput output;

        OutputBridge(ExtractorOutput output) {
            this.output = output;
        }

        @Override
        public androidx.media3.extractor.TrackOutput track(int id, int type) {
            return new TrackBridge(output.track(id, type));
        }

        @Override
        public void endTracks() {
            output.endTracks();
        }

        @Override
        public void seekMap(SeekMap seekMap) {
            output.seekMap(seekMap instanceof SeekMapListener ? (SeekMapListener) seekMap : new SeekMapListener() {
                @Override
                public boolean isSeekable() {
                    return seekMap.isSeekable();
                }

                @Override
                public long getDurationUs() {
                    return seekMap.getDurationUs();
                }

                @Override
                public SeekMap.SeekPoints getSeekPoints(long timeUs) {
                    return seekMap.getSeekPoints(timeUs);
                }
            });
        }
    }

    /** media3's TrackOutput writing to the code's. */
    static final class TrackBridge implements androidx.media3.extractor.TrackOutput {
        final TrackOutput output;
        final SampleBuffer buffer = new SampleBuffer();

        TrackBridge(TrackOutput output) {
            this.output = output;
        }

        @Override
        public void format(Format format) {
            output.format(toFormatInfo(format));
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
            try {
                return output.sampleData((target, offset, len) -> {
                    try {
                        return input.read(target, offset, len);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }, length, allowEndOfInput);
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            buffer.reset(data.getData(), data.limit());
            buffer.setPosition(data.getPosition());
            output.appendSampleData(buffer, length, sampleDataPart);
            data.setPosition(data.getPosition() + length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            // Only the fact that crypto data exists is passed on, as an empty SampleMetadata.
            // media3 passes the CryptoData object itself on to the track output, including its
            // mode, key and encryption pattern.
            output.sampleMetadata(timeUs, flags, size, offset, cryptoData == null ? null : new SampleMetadata());
        }
    }
}
