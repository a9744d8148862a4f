/*
 * Robolectric tests feed six-channel 16-bit 48 kHz PCM to an Ac3OutputProvider and check what
 * reaches the shadow AudioTracks. A listener registered in setUp collects every played byte into
 * one stream. Each provider test shapes the route first, through ShadowAudioTrack encodings and
 * ShadowAudioManager devices. It then builds the format with pcmConfig, asks the provider for a
 * sink, and pushes data with writeAll. The later tests open PlayerActivity on generated media
 * files and check which output the player set up; play waits on the player, and tearDown destroys
 * whatever activity play started.
 */
package com.obnerex.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.AudioProfileBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioTrack;

import unnamed.AudioOutputState;
import unnamed.AudioTrackOutputFactory;
import unnamed.BaseOutputFactory;
import unnamed.FormatBuilder;
import unnamed.FormatInfo;
import unnamed.OutputFormat;
import unnamed.TimeSource;

/** Multichannel PCM through Ac3OutputProvider onto AudioTracks. */
@RunWith(RobolectricTestRunner.class)
public class Ac3OutputProviderTest {
    /**
     * Default playback attributes from the base factory, used in setUp to register AC3 direct
     * playback support.
     */
    private static final AudioAttributes ATTRIBUTES = BaseOutputFactory.Attributes.DEFAULT.getAudioAttributes();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Everything the shadow tracks play, appended in write order across all tracks of one test.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private Context context;
    private Ac3OutputProvider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // 640000 is the AC-3 bitrate in bits per second that the first test finds in every frame
        // header.
        provider = new Ac3OutputProvider(new AudioTrackOutputFactory(context), context, 640000, false, false, false, new CopyOnWriteArraySet());
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.write(data, 0, data.length));
        // The route plays AC3 5.1.
        ShadowAudioTrack.addDirectPlaybackSupport(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_AC3)
                .setSampleRate(48000).setChannelMask(AudioFormat.CHANNEL_OUT_5POINT1).build(), ATTRIBUTES);
    }

    /** A 5.1 16-bit 48 kHz stream, a different tone on each channel. */
    private static ByteBuffer pcm(int frames) {
        // Each frame takes 12 bytes: 6 channels of 2 bytes, interleaved in native byte order.
        ByteBuffer buffer = ByteBuffer.allocateDirect(frames * 12).order(ByteOrder.nativeOrder());
        for (int i = 0; i < frames; i++) {
            for (int ch = 0; ch < 6; ch++) {
                // Channel ch carries a 220·(ch+1) Hz sine, so the tones run 220, 440, and so on up
                // to 1320 Hz; the amplitude of 12000 stays inside the short range.
                buffer.putShort((short) (12000 * Math.sin(2 * Math.PI * 220 * (ch + 1) * i / 48000)));
            }
        }
        // Flipping sets the limit to the bytes written and the position to 0, so the sink reads
        // the stream from its start.
        buffer.flip();
        return buffer;
    }

    private BaseOutputFactory.PlaybackConfig pcmConfig() throws Exception {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = "audio/raw";
        builder.channelCount = 6;
        builder.sampleRate = 48000;
        builder.encoding = AudioFormat.ENCODING_PCM_16BIT;
        // The output config for exactly the stream that pcm() builds.
        return provider.getOutputConfig(new OutputFormat(new FormatInfo(builder)));
    }

    private static void writeAll(TimeSource sink, ByteBuffer buffer) throws Exception {
        // Repeats until the sink reports the whole buffer consumed; a sink that never reports this
        // would keep the test here.
        while (!sink.writeBuffer(0, 1, buffer)) {
            // The track takes the rest on the next call.
        }
    }

    @Test
    public void multichannelPcmComesOutAsAc3FramesAtTheBitrateSet() throws Exception {
        ShadowAudioTrack.addAllowedNonPcmEncoding(AudioFormat.ENCODING_AC3);
        // With AC3 both allowed and directly playable, the provider chooses its encoding sink.
        TimeSource sink = provider.createSink(pcmConfig());
        assertTrue(sink instanceof Ac3AudioSink);

        writeAll(sink, pcm(48000));
        sink.stop();

        byte[] out = written.toByteArray();
        int frames = 0;
        // Steps one AC-3 frame at a time: 1536 samples at 640 kbit/s and 48 kHz is
        // 640000·1536/48000/8 = 2560 bytes.
        for (int offset = 0; offset < out.length; offset += 2560) {
            assertEquals(0x0B, out[offset] & 0xFF);
            assertEquals(0x77, out[offset + 1] & 0xFF);
            // Byte 4 holds fscod in its top two bits and frmsizecod in its low six; fscod 0 means
            // 48 kHz.
            int fscod = (out[offset + 4] & 0xFF) >> 6;
            int frmsizecod = out[offset + 4] & 0x3F;
            assertEquals(0, fscod);
            // Code 36 is 640 kbit/s: 1280 words at 48 kHz.
            assertEquals(36, frmsizecod & ~1);
            frames++;
        }
        // The output holds whole frames only, with no trailing partial one.
        assertEquals(out.length, frames * 2560);
        // One second plus the encoder delay of 256 samples, in frames of 1536.
        assertEquals((48000 + 256 + 1535) / 1536, frames);
    }

    @Test
    public void routeWithMultichannelPcmGetsItUnencoded() throws Exception {
        // An HDMI device whose direct profile is 5.1 16-bit PCM at 48 kHz.
        AudioProfile profile = AudioProfileBuilder.newBuilder().setFormat(AudioFormat.ENCODING_PCM_16BIT)
                .setSamplingRates(new int[] {48000}).setChannelMasks(new int[] {AudioFormat.CHANNEL_OUT_5POINT1})
                .setChannelIndexMasks(new int[0]).setEncapsulationType(AudioProfile.AUDIO_ENCAPSULATION_TYPE_NONE).build();
        AudioDeviceInfo hdmi = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).setProfiles(List.of(profile)).build();
        ShadowAudioManager audioManager = Shadow.extract(context.getSystemService(AudioManager.class));
        audioManager.addOutputDeviceWithDirectProfiles(hdmi);
        // AC3 is allowed here too, so the check below shows that a route able to take multichannel
        // PCM is preferred over encoding.
        ShadowAudioTrack.addAllowedNonPcmEncoding(AudioFormat.ENCODING_AC3);

        TimeSource sink = provider.createSink(pcmConfig());
        assertFalse(sink instanceof Ac3AudioSink);

        ByteBuffer pcm = pcm(4800);
        byte[] expected = new byte[pcm.remaining()];
        // The expected bytes are copied through a duplicate, so the position of pcm stays at 0 for
        // the write.
        pcm.duplicate().get(expected);
        writeAll(sink, pcm);
        // Byte-for-byte equality means no conversion happened on the way.
        assertArrayEquals(expected, written.toByteArray());
    }

    @Test
    public void outputThatFailsToOpenTakesTheRetryPath() throws Exception {
        // AC3 is reported playable, but no AC3 track opens, and no IEC 61937 route is there.
        TimeSource sink = provider.createSink(pcmConfig());

        assertFalse(sink instanceof Ac3AudioSink);
        assertFalse(provider.sinkCreated);
        assertEquals(1, provider.retryCount);
        assertTrue(provider.retryTime > 0);
        // The PCM output still plays.
        writeAll(sink, pcm(480));
        // 480 frames of 12 bytes each gives 5760 bytes, all passed through as PCM.
        assertEquals(480 * 12, written.size());
    }

    @Test
    public void playerOpensItsAudioOutputThroughTheProviderFromTheSettings() throws Exception {
        ShadowAudioTrack.addAllowedNonPcmEncoding(AudioFormat.ENCODING_AC3);
        // The setting is stored in kbit/s as a string; the player must turn "448" into 448000
        // bit/s, which the assertion checks.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ac3_bitrate", "448").commit();
        Uri uri = Uri.fromFile(TestMedia.wav(folder.getRoot(), "5.1.wav", 1, 6, 48000));
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        try {
            // Polls for at most 500 rounds of 5 ms, running the main looper each round, while
            // PlayerActivity.player.C() returns 2. The loop does not fail on its own; the
            // assertions after it do.
            for (int i = 0; i < 500 && PlayerActivity.player.C() == 2; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            AudioOutputState output = controller.get().audioOutput;
            assertEquals(448000, ((Ac3OutputProvider) output.outputFactory).bitrate);
            assertTrue(output.output instanceof Ac3AudioSink);
            assertTrue(output.passthroughActive);
            // As it plays, the file's PCM reaches the route as AC-3 frames (1792 bytes each at 448 kbit/s).
            for (int i = 0; i < 40 && written.size() == 0; i++) {
                Thread.sleep(10);
                // idleFor moves the main looper's clock ahead by 50 ms, so delayed playback work
                // runs.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            byte[] out = written.toByteArray();
            // 1792 is 448000·1536/48000/8, the frame size in bytes at 448 kbit/s; the output must
            // be whole frames.
            assertTrue(out.length >= 1792 && out.length % 1792 == 0);
            assertEquals(0x0B77, (out[0] & 0xFF) << 8 | out[1] & 0xFF);
        } finally {
            // In finally, so the activity is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Set by play and destroyed in tearDown; it stays null in tests that never call play.
     */
    private ActivityController<PlayerActivity> player;

    @After
    public void tearDown() {
        if (player != null) {
            player.pause().stop().destroy();
        }
    }

    /** Opens file in the player and waits until its header is read. */
    private PlayerActivity play(File file) throws Exception {
        player = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        // Besides C() returning 2, this also keeps waiting while a() is true.
        for (int i = 0; i < 500 && (PlayerActivity.player.C() == 2 || PlayerActivity.player.a()); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return player.get();
    }

    @Test
    public void ac3TrackThatWontOpenIsAnInitFailureAndFallsBack() throws Exception {
        // The route claims AC-3, but no AC-3 track opens: the player's error takes the audio fallback.
        play(TestMedia.ac3(folder.getRoot(), "5.1.ac3", 64));
        assertTrue(PlayerActivity.ffmpegFormats.contains("audio/ac3"));
    }

    @Test
    public void tunnelingSettingReachesTheOutputAndTheRenderCheck() throws Exception {
        ShadowAudioTrack.addAllowedNonPcmEncoding(AudioFormat.ENCODING_AC3);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("tunneling", true).commit();
        PlayerActivity activity = play(TestMedia.mkv(folder.getRoot(), "film.mkv"));
        // The tunneling preference must reach the render configuration and the audio output config
        // both.
        assertTrue(activity.renderConfig.tunnelingActive);
        // Tunneled 5.1 PCM goes out as it is.
        assertTrue(activity.audioOutput.outputConfig.tunneling);
        // AC3 is allowed, yet the tunneled output keeps PCM rather than the encoding sink.
        assertFalse(activity.audioOutput.output instanceof Ac3AudioSink);
    }
}
