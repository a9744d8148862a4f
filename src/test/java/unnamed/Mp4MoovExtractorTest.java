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
        return ByteBuffer.allocate(8 + data.size()).putInt(8 + data.size())
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(data.toByteArray()).array();
    }

    /** ftyp, then a moov with one audio track 2, language "eng", named "Commentary". */
    private static byte[] mp4() {
        byte[] tkhd = ByteBuffer.allocate(84).putInt(12, 2).array();
        byte[] mdhd = ByteBuffer.allocate(24).putShort(20, (short) ((5 << 10) | (14 << 5) | 7)).array();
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
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup();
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

    @Test
    public void truncatedHeaderGivesNoTracks() throws Exception {
        byte[] whole = mp4();
        assertTrue(read(Arrays.copyOf(whole, whole.length - 6)).isEmpty());
    }
}
