/*
 * Tests reading track details from a stream's header while PlayerActivity plays a local file. Each
 * test either builds an MP4 in memory from nested boxes or takes a Matroska file from TestMedia.
 * It opens the file with a VIEW intent, pumps the main looper and checks the HeaderTrack entries
 * in the activity's remoteItems, or the audio menu built from them. tearDown pauses, stops and
 * destroys any activity that play built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.obnerex.player.PlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The tracks of an MP4 stream's moov header, read as the stream passes and handed to the player screen. */
@RunWith(RobolectricTestRunner.class)
public class Mp4MoovExtractorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] p : parts) data.writeBytes(p);
        // Each box is a 4-byte big-endian size that counts its own 8-byte header, then the
        // 4-character type and the parts in order. For example, box("ftyp", 4, 4 and 4 bytes) is 8
        // + 12 = 20 bytes.
        return ByteBuffer.allocate(8 + data.size()).putInt(8 + data.size())
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(data.toByteArray()).array();
    }

    /** ftyp, then a moov with one audio track 2, language "eng", named "Commentary". */
    private static byte[] mp4() {
        // A version-0 tkhd body is 84 bytes, with the track ID at byte 12, after the flags,
        // creation and modification times.
        byte[] tkhd = ByteBuffer.allocate(84).putInt(12, 2).array();
        // The mdhd language is three 5-bit letters, each stored as the letter's code minus 0x60:
        // 5, 14 and 7 give e, n, g, so "eng".
        byte[] mdhd = ByteBuffer.allocate(24).putShort(20, (short) ((5 << 10) | (14 << 5) | 7)).array();
        // The handler type sits at byte 8 of hdlr, after the flags and a zero pre_defined field;
        // "soun" marks an audio track.
        byte[] hdlr = ByteBuffer.allocate(25).put(8, "soun".getBytes(StandardCharsets.US_ASCII)).array();
        byte[] trak = box("trak", box("tkhd", tkhd), box("mdia", box("mdhd", mdhd), box("hdlr", hdlr)),
                box("udta", box("name", "Commentary".getBytes(StandardCharsets.UTF_8))));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), new byte[4], "isom".getBytes(StandardCharsets.US_ASCII)));
        out.writeBytes(box("moov", trak));
        return out.toByteArray();
    }

    /** Plays a file of these bytes, whose reading the player copies to the header reader; the tracks the screen got. */
    private List read(byte[] bytes) throws Exception {
        File f = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return play(f);
    }

    private List play(File f) throws Exception {
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup();
        // Idles the main looper in 5 ms steps while C() returns 2, for at most 500 rounds, so play
        // gives up after about 2.5 s of sleeping.
        for (int i = 0; i < 500 && PlayerActivity.player.C() == 2; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get().remoteItems;
    }

    @Test
    public void readsTheAudioTracksLanguageAndName() throws Exception {
        List tracks = read(mp4());
        assertEquals(1, tracks.size());
        HeaderTrack t = (HeaderTrack) tracks.get(0);
        assertEquals(2, t.id);
        assertEquals(HeaderTrack.TYPE_AUDIO, t.type);
        assertEquals("eng", t.language);
        assertEquals("Commentary", t.name);
    }

    /** One second of 8 kHz mono PCM ('sowt') in track 1, named "Francais 5.1" in its header, language "fra". */
    private static byte[] playableMp4() {
        int samples = 8000;
        // Timescale 1000 at byte 12 and duration 1000 at byte 16 make one second, and byte 96
        // holds the next track ID, 2, one past the only track.
        byte[] mvhd = ByteBuffer.allocate(100).putInt(12, 1000).putInt(16, 1000).putInt(96, 2).array();
        byte[] tkhd = ByteBuffer.allocate(84).putInt(12, 1).array();
        // Timescale 8000 and duration 8000 give one second of 8 kHz samples, and the language
        // letters 6, 18 and 1 pack to "fra".
        byte[] mdhd = ByteBuffer.allocate(24).putInt(12, 8000).putInt(16, samples).putShort(20, (short) ((6 << 10) | (18 << 5) | 1)).array();
        byte[] hdlr = ByteBuffer.allocate(25).put(8, "soun".getBytes(StandardCharsets.US_ASCII)).array();
        // The sowt sample entry holds data reference index 1 at byte 6, one channel at 16, 16-bit
        // samples at 18, and the rate 8000 as 16.16 fixed point at 24.
        byte[] sowt = ByteBuffer.allocate(28).putShort(6, (short) 1).putShort(16, (short) 1).putShort(18, (short) 16).putInt(24, 8000 << 16).array();
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), new byte[4], "isom".getBytes(StandardCharsets.US_ASCII));
        // The chunk offset points past ftyp and moov, whose size does not depend on it.
        java.util.function.IntFunction<byte[]> moovAt = offset -> box("moov", box("mvhd", mvhd), box("trak", box("tkhd", tkhd),
                box("mdia", box("mdhd", mdhd), box("hdlr", hdlr), box("minf", box("stbl",
                        box("stsd", ByteBuffer.allocate(8).putInt(4, 1).array(), box("sowt", sowt)),
                        box("stts", ByteBuffer.allocate(16).putInt(4, 1).putInt(8, samples).putInt(12, 1).array()),
                        box("stsc", ByteBuffer.allocate(20).putInt(4, 1).putInt(8, 1).putInt(12, samples).putInt(16, 1).array()),
                        box("stsz", ByteBuffer.allocate(12).putInt(4, 2).putInt(8, samples).array()),
                        box("stco", ByteBuffer.allocate(12).putInt(4, 1).putInt(8, offset).array())))),
                box("udta", box("name", "Francais 5.1".getBytes(StandardCharsets.UTF_8)))));
        // The 20-byte ftyp, plus the moov length, plus the 8-byte mdat header put the single
        // chunk's offset on the first sample byte; moovAt(0) serves only to measure that length.
        byte[] moov = moovAt.apply(ftyp.length + moovAt.apply(0).length + 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ftyp);
        out.writeBytes(moov);
        // Holds 8000 two-byte samples, matching stsz's fixed size 2 and count 8000, which stsc
        // keeps in one chunk.
        out.writeBytes(box("mdat", new byte[samples * 2]));
        return out.toByteArray();
    }

    @Test
    public void theAudioMenuNamesTracksFromTheHeader() throws Exception {
        read(playableMp4());
        PlayerActivity activity = controller.get();
        // Waits, again for at most 500 rounds, until C() returns 3 and the header tracks have
        // reached the screen, before the menu is opened.
        for (int i = 0; i < 500 && (PlayerActivity.player.C() != 3 || activity.remoteItems.isEmpty()); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(com.justplus.player.R.id.player_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first entry of the audio menu is the name from the track's udta name box.
        assertEquals("Francais 5.1", ((android.app.AlertDialog) activity.dialog).getListView().getAdapter().getItem(0));
    }

    @Test
    public void readsAMatroskaTracksLanguageWithoutItsNulPadding() throws Exception {
        List tracks = play(com.obnerex.player.TestMedia.mkv(folder.getRoot(), "clip.mkv"));
        assertEquals(2, tracks.size());
        // TestMedia writes the audio track's language as "eng" followed by a NUL, and the second
        // track must come back as plain "eng".
        assertEquals("eng", ((HeaderTrack) tracks.get(1)).language);
    }

    @Test
    public void truncatedHeaderGivesNoTracks() throws Exception {
        byte[] whole = mp4();
        // Cutting 6 bytes off the end leaves moov shorter than its declared size, and no tracks
        // are reported.
        assertTrue(read(Arrays.copyOf(whole, whole.length - 6)).isEmpty());
    }
}
