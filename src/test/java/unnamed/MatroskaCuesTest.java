/*
 * Builds a small Matroska file whose Cues can be found only by following a first SeekHead to a
 * second SeekHead at the end of the segment, then reads it with MkvCuesExtractor wrapped around
 * media3's MatroskaExtractor. The first test checks the track format, sample times, seekability
 * and duration, and that a seek point from the seek map resumes reading at the second cluster;
 * MatroskaExtractor alone must read the same file as unseekable. The second test covers truncated
 * input and bad EBML bytes, and the third plays the file in PlayerActivity and compares seeking
 * under two PlayerState values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.mkv.MatroskaExtractor;

import com.obnerex.player.PlayerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A Matroska file whose first SeekHead lists only a second SeekHead, which lists the Cues: read
 * through MkvCuesExtractor around media3's MatroskaExtractor.
 */
@RunWith(RobolectricTestRunner.class)
public class MatroskaCuesTest {
    /** Keeps the formats and sample times of one track. */
    static final class Track implements TrackOutput {
        /**
         * Only formats and sample times are kept, as these are all the tests compare.
         */
        final List<FormatInfo> formats = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        @Override public void format(FormatInfo format) { formats.add(format); }
        /**
         * Sample bytes are read and discarded so that the extractor's input still advances.
         */
        @Override public int sampleDataFromInput(ExtractorInput2 input, int length, boolean allowEndOfInput) { return sampleData(input, length, allowEndOfInput); }
        @Override public int sampleData(ExtractorInput2 data, int length, boolean allowEndOfInput) { return data.read(new byte[length], 0, length); }
        @Override public void appendSampleData(SampleBuffer buffer, int length, int part) { buffer.readBytes(0, new byte[length], length); }
        @Override public void appendSampleDataAt(int length, SampleBuffer buffer) { appendSampleData(buffer, length, 0); }
        @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata data) { times.add(timeUs); }
        @Override public void setSampleOffsetUs(long offsetUs) { }
    }

    static final class Output implements ExtractorOutput {
        final List<Track> tracks = new ArrayList<>();
        /**
         * Holds the last seek map handed over, read after the extractor finishes.
         */
        SeekMapListener seekMap;

        @Override public TrackOutput track(int id, int type) { Track t = new Track(); tracks.add(t); return t; }
        @Override public void endTracks() { }
        @Override public void seekMap(SeekMapListener seekMap) { this.seekMap = seekMap; }
    }

    // EBML element: id bytes, an 8-byte size, the payload.
    static byte[] el(long id, byte[]... payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : payload) out.writeBytes(p);
        // Room for up to four id bytes, the 8-byte size and the payload; the array is trimmed at
        // the end to what was written.
        ByteBuffer b = ByteBuffer.allocate(4 + 8 + out.size());
        // Writes the id big-endian and skips leading zero bytes, so el(0x4DBB, ...) starts with
        // the two bytes 0x4D, 0xBB.
        for (int shift = 24; shift >= 0; shift -= 8) if ((id >> shift) != 0) b.put((byte) (id >> shift));
        // Under EBML, a top byte of 0x01 marks an eight-byte size, so every size field here is 8
        // bytes and the low bytes hold the payload length.
        b.putLong(0x0100000000000000L | out.size()).put(out.toByteArray());
        return java.util.Arrays.copyOf(b.array(), b.position());
    }

    /**
     * Every unsigned value takes 8 bytes, which keeps each element's length independent of its
     * value.
     */
    static byte[] u(long value) { return ByteBuffer.allocate(8).putLong(value).array(); }

    static byte[] seekHead(long targetId, long position) {
        return el(0x114D9B74, el(0x4DBB, el(0x53AB, ByteBuffer.allocate(4).putInt((int) targetId).array()), el(0x53AC, u(position))));
    }

    static byte[] cluster(long timecode) {
        // Each cluster has the same length whatever its timecode, because the timecode goes
        // through u.
        return el(0x1F43B675, el(0xE7, u(timecode)), el(0xA3, new byte[] {(byte) 0x81, 0, 0, (byte) 0x80, 1, 2, 3}));
    }

    static byte[] cue(long time, long clusterPosition) {
        // A cue point with its time and one position entry that points at a cluster by its offset
        // within the segment.
        return el(0xBB, el(0xB3, u(time)), el(0xB7, el(0xF7, u(1)), el(0xF1, u(clusterPosition))));
    }

    /** [0] the file, [1] the absolute position of the second cluster. */
    static long[] layout = new long[2];

    static byte[] file() {
        byte[] header = el(0x1A45DFA3, el(0x4282, "matroska".getBytes()), el(0x4287, u(4)), el(0x4285, u(2)));
        byte[] info = el(0x1549A966, el(0x2AD7B1, u(1000000)), el(0x4489, ByteBuffer.allocate(4).putFloat(2000f).array()));
        byte[] tracks = el(0x1654AE6B, el(0xAE, el(0xD7, u(1)), el(0x83, u(1)), el(0x86, "V_VP9".getBytes()),
                el(0xE0, el(0xB0, u(320)), el(0xBA, u(240)))));
        byte[] c1 = cluster(0);
        byte[] c2 = cluster(1000);
        // A seek head's length does not depend on its arguments (the target id is always 4 bytes
        // and the position 8), so seekHead(0, 0) measures seekHead1 before its target position is
        // known.
        long posC1 = seekHead(0, 0).length + info.length + tracks.length;
        long posC2 = posC1 + c1.length;
        byte[] cues = el(0x1C53BB6B, cue(0, posC1), cue(1000, posC2));
        long posCues = posC2 + c2.length;
        byte[] seekHead2 = seekHead(0x1C53BB6BL, posCues);
        // seekHead1 targets the same id that seekHead wraps itself in, at the position of
        // seekHead2 just after the cues, so the cues are reached only through seekHead2.
        byte[] seekHead1 = seekHead(0x114D9B74L, posCues + cues.length);
        // The cues and the second seek head come after both clusters.
        byte[] segment = el(0x18538067, seekHead1, info, tracks, c1, c2, cues, seekHead2);
        // Absolute file position of the second cluster: the header, then the segment's 4-byte id
        // and 8-byte size, then its offset within the segment.
        layout[1] = header.length + 12 + posC2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header);
        out.writeBytes(segment);
        return out.toByteArray();
    }

    static ExtractorInput open(byte[] file, long position) {
        ByteArrayInputStream in = new ByteArrayInputStream(file, (int) position, file.length - (int) position);
        // A zero-length read answers 0 even at the end of the data, where ByteArrayInputStream
        // would return -1.
        return new BufferedExtractorInput((b, o, l) -> l == 0 ? 0 : in.read(b, o, l), position, file.length);
    }

    /** Reads to the end as the player's loader does: reopening the input where a seek asks. */
    static void readAll(Extractor extractor, byte[] file, long position) throws IOException {
        PositionHolder seek = new PositionHolder();
        ExtractorInput input = open(file, position);
        // A seek request reopens the input at the asked position; any other result keeps reading
        // the same input until end of input.
        for (int result; (result = extractor.read(input, seek)) != Extractor.RESULT_END_OF_INPUT; ) {
            if (result == Extractor.RESULT_SEEK) input = open(file, seek.position);
        }
    }

    @Test
    public void cuesFoundThroughSecondSeekHeadMakeTheFileSeekable() throws IOException {
        byte[] file = file();
        MatroskaExtractor matroska = new MatroskaExtractor();
        MkvCuesExtractor extractor = new MkvCuesExtractor(new Media3Extractor(matroska), matroska);
        Output output = new Output();
        extractor.init(output);
        readAll(extractor, file, 0);

        assertEquals(2, extractor.cuesState);
        assertEquals(1, output.tracks.size());
        FormatInfo format = output.tracks.get(0).formats.get(0);
        assertEquals("video/x-vnd.on2.vp9", format.sampleMimeType);
        assertEquals(320, format.width);
        assertEquals(240, format.height);
        // Cluster timecodes 0 and 1000 come out as 0 and 1000000 µs, one unit per millisecond.
        assertEquals(List.of(0L, 1000000L), output.tracks.get(0).times);
        assertTrue(output.seekMap.isSeekable());
        // The duration of 2000 in the same units reads as 2000000 µs.
        assertEquals(2000000L, output.seekMap.getDurationUs());

        // A seek to 1.5 s lands on the cue at 1 s, at the second cluster, and reading resumes there.
        SeekMap.SeekPoints points = output.seekMap.getSeekPoints(1500000L);
        assertEquals(1000000L, points.first.timeUs);
        // The seek point holds the absolute position computed in file(), not the segment-relative
        // offset stored in the cue.
        assertEquals(layout[1], points.first.position);
        output.tracks.get(0).times.clear();
        // The extractor learns of the seek before the input is reopened there, the same order
        // readAll follows.
        extractor.seek(points.first.position, 1500000L);
        readAll(extractor, file, points.first.position);
        // After the seek only the second cluster's sample is read.
        assertEquals(List.of(1000000L), output.tracks.get(0).times);

        // Without the lookup, the Matroska reader never finds these Cues and cannot seek.
        Output plain = new Output();
        Extractor alone = new Media3Extractor(new MatroskaExtractor());
        alone.init(plain);
        readAll(alone, file, 0);
        assertFalse(plain.seekMap.isSeekable());
    }

    @Test
    public void truncatedOrMalformedHeaderFails() throws IOException {
        byte[] truncated = java.util.Arrays.copyOf(file(), 95);
        MatroskaExtractor matroska = new MatroskaExtractor();
        MkvCuesExtractor extractor = new MkvCuesExtractor(new Media3Extractor(matroska), matroska);
        extractor.init(new Output());
        // The header lookup gives up without a seek, and the Matroska reader hits the end.
        assertThrows(EOFException.class, () -> readAll(extractor, truncated, 0));
        assertEquals(2, extractor.cuesState);

        // Under EBML a first id byte of 0x00 has no set bit to give the id's length.
        EbmlReader reader = new EbmlReader(new ByteArrayInputStream(new byte[] {0x00, 0x01}));
        assertEquals("Invalid EBML id", assertThrows(IOException.class, reader::readEbmlId).getMessage());
        // Under EBML, 0x40 announces a two-byte vint, but the stream ends after that one byte.
        assertThrows(EOFException.class, new EbmlReader(new ByteArrayInputStream(new byte[] {0x40}))::readVint);
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playerReadsTheCuesAndScrubbingLandsOnTheCue() throws Exception {
        File mkv = folder.newFile("cues.mkv");
        java.nio.file.Files.write(mkv.toPath(), file());
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(mkv))).setup();
        try {
            // Polls at most 500 times, 5 ms apart, draining the main looper each time so work
            // posted there runs.
            for (int i = 0; i < 500 && PlayerActivity.player.C() == 2; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            kh0 player = PlayerActivity.player;
            assertEquals(2000L, player.getDuration());
            player.k(false);
            player.u1(PlayerState.SCRUBBING);
            // With SCRUBBING set a seek to 1400 must report 1000, the cue time; with EXACT the
            // same seek must report 1400.
            player.seekTo(1400L);
            assertEquals(1000L, player.O0());
            player.u1(PlayerState.EXACT);
            player.seekTo(1400L);
            assertEquals(1400L, player.O0());
        } finally {
            // The activity is torn down even when an assertion fails, so the player does not
            // outlive the test.
            controller.pause().stop().destroy();
        }
    }
}
