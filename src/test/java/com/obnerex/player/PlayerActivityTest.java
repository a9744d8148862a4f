/*
 * Plays short generated media files through PlayerActivity under Robolectric, driving its static
 * player from the test thread and checking play, pause, seeking, saved positions, audio recovery,
 * a playlist error, deletion and a missing file. Each test opens the screen through open, which
 * stores the controller so tearDown can destroy it, and waits with settle, which alternates short
 * sleeps for worker threads with draining the paused main looper. Times are checked against the
 * looper's clock: idleFor advances it, and a playing position moves by exactly that much.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.justplus.player.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PlayerStateTask;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Last screen opened; a test that opens a second screen destroys the first itself, since
     * tearDown destroys only this one.
     */
    private ActivityController<PlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A two-second WAV in the temporary folder; the 2000 ms duration asserted below follows from
     * it.
     */
    private File wav(String name) throws IOException {
        return TestMedia.wav(folder.getRoot(), name, 2);
    }

    private PlayerActivity open(Uri uri) {
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        return controller.get();
    }

    /** Runs the main looper until the player leaves buffering (the header is read on a worker). */
    private static void settle() throws InterruptedException {
        // At most 500 passes of 5 ms, about 2.5 s of real time; the sleep lets the worker run and
        // idle then runs what it posted to the main looper.
        for (int i = 0; i < 500 && (PlayerActivity.player.C() == 2 || PlayerActivity.player.a()); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFilePlaysPausesSeeksAndEnds() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("tone.wav")));
        settle();
        assertEquals(3, PlayerActivity.player.C());
        assertTrue(PlayerActivity.player.isPlaying());
        assertEquals(2000L, PlayerActivity.player.getDuration());
        assertEquals("tone.wav", ((TextView) activity.findViewById(R.id.player_title)).getText().toString());

        long start = PlayerActivity.player.O0();
        // With the paused looper, 500 ms of clock moves a playing position by exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(start + 500L, PlayerActivity.player.O0());
        activity.findViewById(R.id.player_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerActivity.player.isPlaying());
        long paused = PlayerActivity.player.O0();
        // Paused, the same 500 ms leave the position unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(paused, PlayerActivity.player.O0());

        // Dragging the time bar to three quarters seeks to 1.5 s.
        CustomDefaultTimeBar bar = activity.findViewById(R.id.player_seek);
        // Three quarters along the track between the paddings: with 10 px padding each side and a
        // 220 px width, x is 10 + 0.75 × 200 = 160, which for the 2000 ms file maps to 1500 ms.
        float x = bar.getPaddingLeft() + 0.75F * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, 1F, 0));
        assertTrue(bar.scrubbing);
        // The position is checked only after the up has ended the scrub.
        bar.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, x, 1F, 0));
        assertFalse(bar.scrubbing);
        assertEquals(1500L, PlayerActivity.player.O0());
        activity.findViewById(R.id.player_play_pause).performClick();
        // From 1500 ms, 600 ms of playing reaches past the 2000 ms end, so the position stops at
        // 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(4, PlayerActivity.player.C());
        assertEquals(2000L, PlayerActivity.player.O0());
        assertTrue(activity.ended);
    }

    @Test
    public void positionIsSavedAndRestored() throws Exception {
        Uri uri = Uri.fromFile(wav("resume.wav"));
        PlayerActivity activity = open(uri);
        settle();
        // 700 ms of clock pass before the pause, so the position left behind is at least 700.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        activity.findViewById(R.id.player_play_pause).performClick();
        long left = PlayerActivity.player.O0();
        assertTrue(left >= 700L);
        // Destroying the screen is what the test expects to store the position; the reopened
        // screen reads it back.
        controller.pause().stop().destroy();
        open(uri);
        // Setting up the new screen may already play a little (the loading card's fade runs on the clock).
        long restored = PlayerActivity.player.O0();
        assertTrue(restored >= left && restored < left + 600L);
    }

    @Test
    public void audioRecoverySeeksBackOncePerMinute() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("recover.wav")));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long position = PlayerActivity.player.O0();
        // The task is run directly on the test thread, without the looper; the position goes back
        // by 1 ms and the recovery count becomes 1.
        new PlayerStateTask(activity, (byte) 4).run();
        assertEquals(position - 1L, PlayerActivity.player.O0());
        assertEquals(1, activity.audioRecoveries);
        // A second recovery within a minute is refused.
        new PlayerStateTask(activity, (byte) 4).run();
        // No clock passes between the two runs, so the second falls within the same minute.
        assertEquals(1, activity.audioRecoveries);
        assertEquals(unnamed.PlayerState.EXACT, PlayerActivity.player.seekSetting);
    }

    @Test
    public void headerIsReadForEveryTracksFormatAndSeekingFollowsTheSeekMap() throws Exception {
        // The AAC stream's format comes with its first frame, after the tables.
        open(Uri.fromFile(TestMedia.ts(folder.getRoot(), "aac.ts")));
        settle();
        assertEquals("audio/mp4a-latm", PlayerActivity.player.W.p);
        // Closes the first screen before the second is opened, as tearDown destroys only the last
        // controller.
        controller.pause().stop().destroy();
        // Matroska without Cues can't seek, so the audio recovery makes no seek.
        PlayerActivity activity = open(Uri.fromFile(TestMedia.mkv(folder.getRoot(), "nocues.mkv")));
        settle();
        assertTrue(PlayerActivity.player.isPlaying());
        new PlayerStateTask(activity, (byte) 4).run();
        assertEquals(0, activity.audioRecoveries);
    }

    @Test
    public void aPlaylistItemsErrorStaysUntilAnotherItemPlays() throws Exception {
        // The mkv made with true and c.wav sit beside a.wav, so the opened file has neighbours to
        // step to.
        TestMedia.mkv(folder.getRoot(), "b.mkv", true);
        wav("c.wav");
        PlayerActivity activity = open(Uri.fromFile(wav("a.wav")));
        // Repeats settle, up to 100 times, each bounded at about 2.5 s, until b1() reads 3 or
        // more.
        for (int i = 0; i < 100 && PlayerActivity.player.b1() < 3; i++) {
            settle();
        }
        // The next item's video is encrypted with a scheme this device lacks: its error shows and stays.
        activity.findViewById(R.id.next).performClick();
        settle();
        TextView message = activity.findViewById(R.id.player_message);
        // Index 1 is b.mkv, the item after a.wav; C() at 1 together with the message is the state
        // the test expects for it.
        assertEquals(1, PlayerActivity.player.V());
        assertEquals(1, PlayerActivity.player.C());
        assertTrue(message.getText().toString(), message.getText().toString().startsWith(activity.getString(R.string.error_drm_scheme)));
        // Five seconds of clock check that no timer hides the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(android.view.View.VISIBLE, message.getVisibility());
        // Next, then play: the next item plays and the message goes.
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.player_play_pause).performClick();
        settle();
        assertEquals(3, PlayerActivity.player.C());
        assertEquals(android.view.View.GONE, message.getVisibility());
    }

    @Test
    public void deletingAtTheEndOpensNoSubtitleFileAsTheNextItem() throws Exception {
        File a = wav("a.wav");
        new File(folder.getRoot(), "b.srt").createNewFile();
        PlayerActivity activity = open(Uri.fromFile(a));
        settle();
        // 2100 ms of clock runs past the 2 s end; the real sleep and drain let any worker finish
        // what the end started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's Delete button (its message holds the word too).
        String delete = activity.getString(R.string.delete_confirmation);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, delete, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            // findViewsWithText also matches the dialog's message, which contains the word, so the
            // exact-text check keeps only the button.
            if (delete.contentEquals(((TextView) view).getText())) {
                // The text view may not be the clickable part; its nearest clickable ancestor
                // takes the click.
                while (!view.isClickable()) {
                    view = (android.view.View) view.getParent();
                }
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        // With b.srt the only other file left, no next screen is started and the activity
        // finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileEndsInTheErrorPath() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(new File(folder.getRoot(), "gone.mp4")));
        settle();
        // A file that does not exist is expected to leave C() at 1 with the missing-media message.
        assertEquals(1, PlayerActivity.player.C());
        assertEquals(activity.getString(R.string.error_media_missing),
                ((TextView) activity.findViewById(R.id.player_message)).getText().toString());
    }
}
