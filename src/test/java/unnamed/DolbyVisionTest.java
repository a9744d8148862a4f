/*
 * Feeds hand-built samples through DolbyVisionRewriter and DolbyVisionFormatRemapper into a Sink,
 * then checks the bytes and sizes that come out and the status text left on DolbyVisionConfig. For
 * a profile 8 format the rewriter cuts HDR10+ SEI and type 63 units and keeps slice and RPU units.
 * A sample whose unit framing cannot be walked passes through byte for byte, and so does a profile
 * 7 sample when no profile 8 decoder is reported. The remapper turns Dolby Vision AV1 into plain
 * AV1 and records the missing support in DecoderSupportCache.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DolbyVisionTest {
    /** Keeps what reaches the end of the chain. */
    static final class Sink implements TrackOutput {
        /**
         * The formats, the concatenated bytes and the per-sample sizes, compared against what each
         * test wrote.
         */
        final List<FormatInfo> formats = new ArrayList<>();
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<Integer> sizes = new ArrayList<>();

        @Override public void format(FormatInfo format) { formats.add(format); }
        /**
         * The input-based paths return 0, since these tests write only through appendSampleData.
         */
        @Override public int sampleDataFromInput(ExtractorInput2 input, int length, boolean allowEndOfInput) { return 0; }
        @Override public int sampleData(ExtractorInput2 data, int length, boolean allowEndOfInput) { return 0; }
        @Override public void appendSampleData(SampleBuffer buffer, int length, int part) {
            byte[] bytes = new byte[length];
            // Copies the first length bytes of the buffer into data, so successive samples
            // concatenate.
            buffer.readBytes(0, bytes, length);
            data.write(bytes, 0, length);
        }
        @Override public void appendSampleDataAt(int length, SampleBuffer buffer) { appendSampleData(buffer, length, 0); }
        @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata encryptionData) { sizes.add(size); }
        @Override public void setSampleOffsetUs(long offsetUs) { }
    }

    private static final byte[] SLICE = {0, 0, 0, 1, 0x02, 0x01, 0x11, 0x22};
    private static final byte[] HDR10_PLUS_SEI = {0, 0, 0, 1, 0x4E, 0x01, 4, 0x40, (byte) 0xB5, 0, 0x3C, 0, 1, 4, 0x55};
    private static final byte[] TYPE_63 = {0, 0, 1, 0x7E, 0x01, 0x33};
    private static final byte[] RPU = {0, 0, 0, 1, 0x7C, 0x01, 0x19, 0x08};

    private static FormatInfo format(String mimeType, String codecs) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        builder.codecs = codecs;
        return new FormatInfo(builder);
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Writes the whole sample in one append and then reports its metadata with the original length
     * as size.
     */
    private static void writeSample(TrackOutput output, byte[] sample) {
        SampleBuffer buffer = new SampleBuffer();
        buffer.reset(sample, sample.length);
        output.appendSampleData(buffer, sample.length, 0);
        output.sampleMetadata(0, 1, sample.length, 0, null);
    }

    @Test
    public void profile8DropsHdr10PlusAndType63Units() {
        Sink sink = new Sink();
        DolbyVisionConfig config = new DolbyVisionConfig(true, true, false);
        DolbyVisionRewriter rewriter = new DolbyVisionRewriter(sink, config);
        rewriter.format(format("video/dolby-vision", "dvhe.08.06"));
        writeSample(rewriter, join(SLICE, HDR10_PLUS_SEI, TYPE_63, RPU));
        // The expected output keeps the slice and RPU units in their order, with the two dropped
        // units cut out between them.
        byte[] expected = join(SLICE, RPU);
        assertArrayEquals(expected, sink.data.toByteArray());
        // The reported size must shrink to the rewritten length, not stay at the written one.
        assertEquals(List.of(expected.length), sink.sizes);
        assertEquals("profile 8, HDR10+ dropped", config.status);
    }

    @Test
    public void unwalkableSampleIsReplayedUnchanged() {
        Sink sink = new Sink();
        DolbyVisionConfig config = new DolbyVisionConfig(true, true, false);
        DolbyVisionRewriter rewriter = new DolbyVisionRewriter(sink, config);
        rewriter.format(format("video/dolby-vision", "dvhe.08.06"));
        // A single leading stray byte breaks the unit framing, so nothing may be cut.
        byte[] sample = join(new byte[]{7}, SLICE);
        writeSample(rewriter, sample);
        assertArrayEquals(sample, sink.data.toByteArray());
        assertEquals(List.of(sample.length), sink.sizes);
        assertEquals("profile 8, untouched (sample framing not walkable)", config.status);
    }

    @Test
    public void profile7StaysUnchangedWithoutProfile8Decoder() {
        Sink sink = new Sink();
        DolbyVisionConfig config = new DolbyVisionConfig(true, true, false);
        DolbyVisionRewriter rewriter = new DolbyVisionRewriter(sink, config);
        rewriter.format(format("video/dolby-vision", "dvhe.07.06"));
        byte[] sample = join(SLICE, HDR10_PLUS_SEI, RPU);
        writeSample(rewriter, sample);
        assertArrayEquals(sample, sink.data.toByteArray());
        // The short status gives the missing profile 8 decoder as the reason the profile 7 sample
        // is passed unchanged.
        assertEquals("DV 7 \u2192 HDR10 \u00b7 no P8 decoder", config.shortStatus);
    }

    @Test
    public void dolbyVisionAv1WithoutProfile10DecoderIsOfferedAsAv1() {
        // Null leaves the cache unset; after format it must hold FALSE, as recorded by the
        // remapper.
        DecoderSupportCache.dolbyVisionAv1Supported = null;
        Sink sink = new Sink();
        new DolbyVisionFormatRemapper(sink).format(format("video/dolby-vision", "dav1.10.06"));
        assertEquals("video/av01", sink.formats.get(0).sampleMimeType);
        // The Dolby Vision codecs string is dropped along with the MIME type change.
        assertNull(sink.formats.get(0).codecs);
        assertEquals(Boolean.FALSE, DecoderSupportCache.dolbyVisionAv1Supported);
    }
}
