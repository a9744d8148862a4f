package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.justplus.player.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.SkipSegmentServer;

/** The player screen's own controls, acting on a file made for the test. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private File wav(String name, int seconds) throws IOException {
        return TestMedia.wav(folder.getRoot(), name, seconds);
    }

    private PlayerActivity open(Uri uri) {
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        return controller.get();
    }

    /** Runs the main looper until cond holds, letting workers (header reading, HTTP) finish. */
    private static void idleUntil(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skipSegmentFromTheServiceIsSkipped() throws Exception {
        File answers = folder.newFolder("segments");
        Files.write(new File(answers, "episode.wav.json").toPath(),
                "{\"duration_ms\": 20000, \"skip\": [{\"start\": 3, \"end\": 9}]}".getBytes(StandardCharsets.UTF_8));
        try (SkipSegmentServer server = new SkipSegmentServer(answers)) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("segments_server", server.url()).commit();
            PlayerActivity activity = open(Uri.fromFile(wav("episode.wav", 20)));
            idleUntil(() -> activity.skipSegments.size() == 1);
            assertEquals(1, activity.skipSegments.size());
            // Playing into the segment jumps to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            long position = PlayerActivity.player.getCurrentPosition();
            assertTrue("position " + position, position >= 9000L && position < 10100L);
        }
    }

    @Test
    public void playlistPickJumpsToTheItem() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("one.wav", 4)));
        activity.playlist.entries.add(new unnamed.PlaylistEntry(Uri.fromFile(wav("two.wav", 4)), "two.wav", 0, null, -1L, 0L, 0));
        PlayerActivity.player.release();
        activity.startPlayer();
        idleUntil(() -> PlayerActivity.player.C() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.showPlaylist();
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) activity.itemDialog
                .findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();
        idleUntil(() -> PlayerActivity.player.C() == 3);
        assertEquals(1, PlayerActivity.player.V());
        assertTrue(PlayerActivity.player.getCurrentPosition() < 500L);
        assertEquals("two.wav", activity.titleView.getText().toString());
        assertEquals(null, activity.itemDialog);
    }

    @Test
    public void doubleTapOnTheRightSeeksForward() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("long.wav", 30)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        activity.findViewById(R.id.player_play_pause).performClick();
        long before = PlayerActivity.player.getCurrentPosition();
        android.view.View view = activity.playerView;
        float x = view.getWidth() * 0.8F;
        float y = view.getHeight() / 2F;
        long t = android.os.SystemClock.uptimeMillis();
        for (long[] e : new long[][]{{0, 0}, {60, 1}, {150, 0}, {210, 1}}) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + e[0],
                    e[1] == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
        assertEquals(before + 10000L, PlayerActivity.player.getCurrentPosition());
        assertEquals(android.view.View.VISIBLE, activity.secondsView.getVisibility());
        assertEquals("10 seconds", activity.secondsView.getTextView().getText().toString());
    }

    @Test
    public void sleepTimerStopsPlaybackAtItsTime() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("night.wav", 90)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        long start = PlayerActivity.player.getCurrentPosition();
        // What the sleep dialog's one-minute choice runs.
        new unnamed.SleepTimerAction(activity).select(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(PlayerActivity.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!PlayerActivity.player.isPlaying());
        long stoppedAt = PlayerActivity.player.getCurrentPosition() - start;
        assertTrue("stopped after " + stoppedAt, stoppedAt >= 59000L && stoppedAt <= 61000L);
        assertEquals(0L, activity.sleepRemaining());
    }
}
