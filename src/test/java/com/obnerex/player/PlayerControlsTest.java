/*
 * Exercises the player screen's controls under Robolectric with media made for each test: skip
 * segments from a local service, playlist and folder neighbours, taps and swipes on the picture,
 * the more menu's sleep timer, speed, picture levels and statistics, subtitle choice, the loading
 * card and files opened into a running screen. Most tests open PlayerActivity through open, which
 * keeps the controller for tearDown, and wait with idleUntil, which alternates real sleeps for
 * worker threads with draining the paused main looper. Dialog rows are reached through find, a
 * depth-first search by text or content description, and click, which climbs to the nearest
 * clickable ancestor. Positions are checked against the looper clock that idleFor advances.
 */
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

    /**
     * Last screen opened; a test that opens another screen destroys the earlier one itself.
     */
    private ActivityController<PlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A WAV of the given length in seconds in the test's temporary folder.
     */
    private File wav(String name, int seconds) throws IOException {
        return TestMedia.wav(folder.getRoot(), name, seconds);
    }

    private PlayerActivity open(Uri uri) {
        // setup takes the screen through create, start, resume and visible before returning.
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        return controller.get();
    }

    /** Runs the main looper until cond holds, letting workers (header reading, HTTP) finish. */
    private static void idleUntil(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // At most 400 passes of 5 ms, about 2 s of real time; if cond never holds the loop just
        // ends and the following assertions report it.
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last drain runs what was posted during the final pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skipSegmentFromTheServiceIsSkipped() throws Exception {
        File answers = folder.newFolder("segments");
        // The answer file's name is the media file's name plus .json, matching the episode.wav
        // opened below; it holds one segment from 3 to 9, checked below as 9000 ms.
        Files.write(new File(answers, "episode.wav.json").toPath(),
                "{\"duration_ms\": 20000, \"skip\": [{\"start\": 3, \"end\": 9}]}".getBytes(StandardCharsets.UTF_8));
        try (SkipSegmentServer server = new SkipSegmentServer(answers)) {
            // The service URL goes into the default preferences before the screen opens; commit
            // writes it synchronously, so it is in place when the activity starts.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("segments_server", server.url()).commit();
            PlayerActivity activity = open(Uri.fromFile(wav("episode.wav", 20)));
            // Waits until the fetched segment list holds its one entry.
            idleUntil(() -> activity.skipSegments.size() == 1);
            assertEquals(1, activity.skipSegments.size());
            // Playing into the segment jumps to its end (from where the loading card's fade left it).
            long start = PlayerActivity.player.getCurrentPosition();
            // From a start s, 4000 ms of playing crosses 3000, jumps to 9000 and goes on, ending
            // near 9000 + (s + 4000 − 3000) = 10000 + s; the 10100 + s bound leaves 100 ms of
            // slack.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            long position = PlayerActivity.player.getCurrentPosition();
            assertTrue("position " + position, position >= 9000L && position < 10100L + start);
        }
    }

    @Test
    public void playlistPickJumpsToTheItem() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("one.wav", 4)));
        // The added entry makes a two-item playlist; the static player is released and startPlayer
        // called again so the restarted player takes up the longer list.
        activity.playlist.entries.add(new unnamed.PlaylistEntry(Uri.fromFile(wav("two.wav", 4)), "two.wav", 0, null, -1L, 0L, 0));
        PlayerActivity.player.release();
        activity.startPlayer();
        idleUntil(() -> PlayerActivity.player.C() == 3);
        // 1500 ms into one.wav, so a pick that starts two.wav from 0 shows as a position under
        // 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.showPlaylist();
        // The dialog's row list is the first child of its content; the pick clicks the second
        // child of the first row.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) activity.itemDialog
                .findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();
        idleUntil(() -> PlayerActivity.player.C() == 3);
        assertEquals(1, PlayerActivity.player.V());
        assertTrue(PlayerActivity.player.getCurrentPosition() < 500L);
        assertEquals("two.wav", activity.titleView.getText().toString());
        // The pick dismisses the dialog and clears the field.
        assertEquals(null, activity.itemDialog);
    }

    @Test
    public void doubleTapOnTheRightSeeksForward() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("long.wav", 30)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        // Pausing fixes the position, so the seek below shows as exactly 10000 ms.
        activity.findViewById(R.id.player_play_pause).performClick();
        long before = PlayerActivity.player.getCurrentPosition();
        android.view.View view = activity.playerView;
        // 80 % of the width puts the taps on the right side, at half the height.
        float x = view.getWidth() * 0.8F;
        float y = view.getHeight() / 2F;
        long t = android.os.SystemClock.uptimeMillis();
        // Down at 0, up at 60, down at 150, up at 210 ms after t: two taps 150 ms apart,
        // dispatched straight to the view with no looper run between them.
        for (long[] e : new long[][]{{0, 0}, {60, 1}, {150, 0}, {210, 1}}) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + e[0],
                    e[1] == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
        // No looper run comes between the touches and this check.
        assertEquals(before + 10000L, PlayerActivity.player.getCurrentPosition());
        assertEquals(android.view.View.VISIBLE, activity.secondsView.getVisibility());
        assertEquals("10 seconds", activity.secondsView.getTextView().getText().toString());
    }

    /** Clicks the view of dialog showing or described by text (or its nearest clickable parent). */
    private static void click(android.app.Dialog dialog, String text) {
        // Each step up takes the parent, so the match has to sit under a clickable view.
        android.view.View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        // The idle runs what the click posted, such as a dialog it opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.View find(android.view.View view, String text) {
        // Matches a TextView's exact text or a view's content description; String.valueOf turns a
        // missing description into the text null.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // Depth-first and pre-order: the first match in child order wins, and null comes back when
        // the subtree has none.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sleepTimerStopsPlaybackAtItsTime() throws Exception {
        // 330 s is longer than the five-minute timer, so the end of the file cannot be what stops
        // playback.
        PlayerActivity activity = open(Uri.fromFile(wav("night.wav", 330)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        long start = PlayerActivity.player.getCurrentPosition();
        // More menu, sleep timer, five minutes more, start.
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.sleep_timer_title));
        click(activity.sleepDialog, activity.getString(R.string.sleep_timer_more));
        click(activity.sleepDialog, activity.getString(R.string.sleep_timer_start));
        // 298 s is just under the 300 s timer, so playback goes on; 3 s more passes 300 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(298));
        assertTrue(PlayerActivity.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!PlayerActivity.player.isPlaying());
        long stoppedAt = PlayerActivity.player.getCurrentPosition() - start;
        // Elapsed play is measured from the start position so loading time does not count; 1 s
        // either side of 300000 ms is allowed.
        assertTrue("stopped after " + stoppedAt, stoppedAt >= 299000L && stoppedAt <= 301000L);
        // Nothing remains on the timer once it has fired.
        assertEquals(0L, activity.sleepRemaining());
    }

    @Test
    public void speedDialogChangesThePlayersSpeed() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("fast.wav", 10)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.speed_title));
        // formatSpeed gives the label the dialog shows for 1.5, so the same helper finds that row.
        click(activity.speedDialog, unnamed.ArgumentChecks.formatSpeed(1.5F));
        assertEquals(1.5F, activity.playbackSpeed(), 0.001F);
        long position = PlayerActivity.player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // At 1.5 speed, 1000 ms of clock move the position 1500 ms.
        assertEquals(position + 1500L, PlayerActivity.player.getCurrentPosition());
    }

    @Test
    public void passthroughAudioKeepsNormalSpeedAndTheDialogsSpeedIsRefusedWithANotice() throws Exception {
        // The route plays AC3 5.1, so the 5.1 file's audio goes out as AC-3.
        org.robolectric.shadows.ShadowAudioTrack.addAllowedNonPcmEncoding(android.media.AudioFormat.ENCODING_AC3);
        // These registrations make the shadowed AudioTrack report direct playback of 48 kHz 5.1
        // AC-3 with the default attributes.
        org.robolectric.shadows.ShadowAudioTrack.addDirectPlaybackSupport(new android.media.AudioFormat.Builder()
                .setEncoding(android.media.AudioFormat.ENCODING_AC3).setSampleRate(48000)
                .setChannelMask(android.media.AudioFormat.CHANNEL_OUT_5POINT1).build(),
                unnamed.BaseOutputFactory.Attributes.DEFAULT.getAudioAttributes());
        // 10 s, 6 channels, 48000 Hz, matching the format registered above.
        PlayerActivity activity = open(Uri.fromFile(TestMedia.wav(folder.getRoot(), "5.1.wav", 10, 6, 48000)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        assertTrue(activity.audioOutput.passthroughActive);
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.speed_title));
        click(activity.speedDialog, unnamed.ArgumentChecks.formatSpeed(1.5F));
        // The speed stays 1.0 and the refusal notice is shown in the message view.
        assertEquals(1.0F, activity.playbackSpeed(), 0.001F);
        assertEquals(activity.getString(R.string.speed_refused_passthrough),
                ((android.widget.TextView) activity.findViewById(R.id.player_message)).getText().toString());
    }

    @Test
    public void skipPromptJumpsPastTheOpeningChapter() throws Exception {
        // Chapters are title, start ms, end ms: an 8 s Opening, then the Episode to 20 s.
        File show = TestMedia.mp3(folder.getRoot(), "show.mp3", 20, new Object[][]{{"Opening", 0, 8000}, {"Episode", 8000, 20000}});
        PlayerActivity activity = open(Uri.fromFile(show));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        // One second in, playback is inside the Opening, where the prompt is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(android.view.View.VISIBLE, activity.centerControl.getVisibility());
        activity.centerControl.performClick();
        long position = PlayerActivity.player.getCurrentPosition();
        // The jump lands at the Opening's end, 8000 ms; the bound allows under 100 ms past it.
        assertTrue("position " + position, position >= 8000L && position < 8100L);
        assertEquals(android.view.View.GONE, activity.centerControl.getVisibility());
    }

    @Test
    public void swipeUpOnTheRightRaisesTheVolumeIntoTheBoostOnTheLevelBar() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("loud.wav", 10)));
        // The player reports the audio session of its output, which gets the loudness enhancer.
        idleUntil(() -> PlayerActivity.loudnessEnhancer != null);
        android.view.View view = activity.playerView;
        float x = view.getWidth() * 0.8F;
        long t = android.os.SystemClock.uptimeMillis();
        // Down at 80 % of the height, move and up at 55 %: an upward swipe of a quarter of the
        // view's height on the right side.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, view.getHeight() * 0.8F, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, view.getHeight() * 0.55F, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, view.getHeight() * 0.55F, 0));
        // The swipe is expected to end at 150, above 100, so the boost part applies: the system
        // stream at its maximum and the enhancer enabled with a 500 target gain.
        assertEquals(150, activity.volumeSetting);
        LevelBar bar = activity.findViewById(R.id.player_level);
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        assertEquals(150F, bar.level, 0F);
        assertTrue(PlayerActivity.loudnessEnhancer.getEnabled());
        assertEquals(500F, PlayerActivity.loudnessEnhancer.getTargetGain(), 0F);
        android.media.AudioManager audio = (android.media.AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        // 1600 ms after the swipe the bar is expected hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(android.view.View.GONE, bar.getVisibility());
    }

    /**
     * Collects every TextView's text in pre-order, so list order follows the view tree; the
     * subtitle test compares row positions with indexOf.
     */
    private static void texts(android.view.View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void subtitleMenuListsTracksOfTheWantedLanguageFirstAndItsOffRowTurnsThemOff() throws Exception {
        // The wanted language is given as a three-letter code, while the tracks below are tagged
        // en and fr.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("subtitle_languages", "fra").commit();
        Uri video = Uri.fromFile(wav("film.wav", 10));
        PlayerActivity activity = open(video);
        java.util.List subtitles = new java.util.ArrayList();
        for (String language : new String[]{"en", "fr"}) {
            // newFile makes empty subtitle files named film.en.srt and film.fr.srt.
            File srt = folder.newFile("film." + language + ".srt");
            // English is the file's default track.
            subtitles.add(new unnamed.u91(Uri.fromFile(srt), "application/x-subrip", language, language.equals("en") ? 1 : 0, null));
        }
        // Replaces the items with one item carrying both subtitle files, starting at index 0,
        // position 0.
        PlayerActivity.player.setMediaItems(java.util.Collections.singletonList(unnamed.v91.of(video, null, "film.wav", subtitles)), 0, 0L);
        idleUntil(() -> PlayerActivity.subtitleTracks().size() == 2);
        activity.findViewById(R.id.player_subtitles).performClick();
        assertTrue(unnamed.DialogUtils.currentDialog.isShowing());
        java.util.List<String> rows = new java.util.ArrayList<>();
        texts(unnamed.DialogUtils.currentDialog.getWindow().getDecorView(), rows);
        // French, the wanted language, has to come before English although English is the default;
        // no row may show a MIME type.
        assertTrue(rows.toString(), rows.indexOf("French") >= 0 && rows.indexOf("French") < rows.indexOf("English"));
        assertTrue(rows.toString(), rows.stream().noneMatch(row -> row.contains("application/")));
        // Picking French plays French alone; then "Off": the subtitles go, playback goes on.
        click(unnamed.DialogUtils.currentDialog, "French");
        String selected = PlayerActivity.describeTracks(PlayerActivity.player.tracks, 3);
        // Picking French replaces the default English rather than adding to it.
        assertTrue(selected, selected.contains("fr*") && !selected.contains("en*"));
        activity.findViewById(R.id.player_subtitles).performClick();
        // The main list's "Off" row, the last "Off" (the second subtitle's row reads "Off" under its title).
        java.util.ArrayList<android.view.View> offs = new java.util.ArrayList<>();
        unnamed.DialogUtils.currentDialog.getWindow().getDecorView().findViewsWithText(offs, activity.getString(R.string.subtitle_off), android.view.View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text containing the word, in any case, so only views
        // reading exactly Off are kept.
        offs.removeIf(view -> !activity.getString(R.string.subtitle_off).contentEquals(((android.widget.TextView) view).getText()));
        android.view.View off = offs.get(offs.size() - 1);
        // Climbs to the clickable row holding the text.
        while (!off.isClickable()) {
            off = (android.view.View) off.getParent();
        }
        off.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Subtitles off is checked straight after the click; the wait lets C() come back to 3
        // before the playing check.
        assertTrue(!activity.subtitlesOn());
        idleUntil(() -> PlayerActivity.player.C() == 3);
        assertTrue(PlayerActivity.player.isPlaying());
    }

    @Test
    public void folderNeighboursBecomeThePlaylistWhichTheMoreMenuLists() throws Exception {
        wav("a.wav", 4);
        wav("c.wav", 4);
        PlayerActivity activity = open(Uri.fromFile(wav("b.wav", 4)));
        // b.wav sits between a.wav and c.wav, so it is item 1 of three.
        idleUntil(() -> PlayerActivity.player.b1() == 3);
        assertEquals(1, PlayerActivity.player.V());
        assertEquals("a.wav", activity.itemUri(0).getLastPathSegment());
        assertEquals("c.wav", activity.itemUri(2).getLastPathSegment());
        // Next moves to c.wav, item 2.
        activity.findViewById(R.id.next).performClick();
        idleUntil(() -> PlayerActivity.player.C() == 3);
        assertEquals(2, PlayerActivity.player.V());
        // More menu, Playlist: the first row plays a.wav.
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.player_playlist));
        // The playlist dialog's a.wav row moves back to item 0.
        click(activity.itemDialog, "a.wav");
        assertEquals(0, PlayerActivity.player.V());
    }

    @Test
    public void sleepAtTheEndOfTheVideoStopsEvenWithRepeatOne() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("short.wav", 3)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        activity.findViewById(R.id.player_more).performClick();
        // The repeat row opens its choices in the current dialog; repeat one is picked there.
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.repeat_row));
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.repeat_one));
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.sleep_timer_title));
        click(activity.sleepDialog, activity.getString(R.string.sleep_timer_end_of_item));
        // 4 s of clock runs a second past the 3 s end; the position holds at 3000 and the end
        // handler is no longer active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(!PlayerActivity.player.isPlaying());
        assertEquals(3000L, PlayerActivity.player.getCurrentPosition());
        assertTrue(!activity.endHandlerActive);
    }

    @Test
    public void loadingCardShowsUntilReadyAndTheBitrateLineWithItsSetting() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_bitrate", true).commit();
        // Only create runs here, so the card can be checked before the screen starts.
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(wav("load.wav", 10)))).create();
        PlayerActivity activity = controller.get();
        assertEquals(android.view.View.VISIBLE, activity.seekPreview.getVisibility());
        // The rest of the lifecycle that setup would have run.
        controller.start().resume().visible();
        idleUntil(() -> PlayerActivity.player.C() == 3);
        // A second after ready, the card is expected gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(android.view.View.GONE, activity.seekPreview.getVisibility());
        // show_bitrate, set before create, makes the bitrate line show, in Mbit/s.
        assertTrue(activity.bitrateText.getText().toString(), activity.bitrateText.getText().toString().endsWith("Mbit/s"));
        assertEquals(android.view.View.VISIBLE, activity.bitrateText.getVisibility());
    }

    @Test
    public void moreMenuSetsThePictureAndOpensTheStatistics() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("stats.wav", 10)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.picture_title));
        // The first slider (brightness) touched at its right end: +100, a quarter brighter.
        unnamed.ProgressSlider slider = (unnamed.ProgressSlider) find(activity.dialog.getWindow().getDecorView(), "0.0");
        // A lone up at the slider's full width sets its highest value: 100 is stored as the first
        // of four levels and applied as 0.25.
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, android.view.MotionEvent.ACTION_UP, slider.getWidth(), 1F, 0));
        assertEquals(0.25F, unnamed.DeviceCapabilities.adjustments[0], 0F);
        assertEquals("100,0,0,0", PreferenceManager.getDefaultSharedPreferences(activity).getString("picture_levels", null));
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.stats_report_title));
        // The statistics open as an ErrorActivity started with title, summary and report extras.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(activity.getString(R.string.stats_report_title), report.getStringExtra("title"));
        // Sound only: no video line and no summary.
        assertEquals(null, report.getStringExtra("summary"));
        assertTrue(!report.getStringExtra("report").contains("Video:"));
    }

    @Test
    public void statisticsOfAVideoCarryItsFormat() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(TestMedia.mkv(folder.getRoot(), "clip.mkv")));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        activity.findViewById(R.id.player_more).performClick();
        click(unnamed.DialogUtils.currentDialog, activity.getString(R.string.stats_report_title));
        Intent report = shadowOf(activity).getNextStartedActivity();
        String summary = report.getStringExtra("summary");
        // The mkv made for the test is VP9 at 320x240, so both appear in the summary.
        assertTrue(summary, summary != null && summary.contains("mimeType=video/x-vnd.on2.vp9") && summary.contains("res=320x240"));
        // The report's video line repeats the summary.
        assertTrue(report.getStringExtra("report").contains("Video: " + summary));
    }

    @Test
    public void aSecondFileOpenedPlaysInTheOpenPlayer() throws Exception {
        PlayerActivity activity = open(Uri.fromFile(wav("first.wav", 10)));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        // newIntent delivers the second file to the same activity instead of a new one.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(wav("second.wav", 10))));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        // The current URI and the title both switch to the second file, and it plays.
        assertEquals("second.wav", activity.currentUri().getLastPathSegment());
        assertEquals("second.wav", activity.titleView.getText().toString());
        assertTrue(PlayerActivity.player.isPlaying());
    }

    @Test
    public void aSecondFileOpenedGoesOnWhereEachFileWasLeft() throws Exception {
        Uri second = Uri.fromFile(wav("second.wav", 10));
        open(second);
        idleUntil(() -> PlayerActivity.player.C() == 3);
        // 1500 ms of second.wav play before its screen is destroyed; the later screen is expected
        // to resume it from there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        controller.pause().stop().destroy();
        Uri first = Uri.fromFile(wav("first.wav", 10));
        PlayerActivity activity = open(first);
        idleUntil(() -> PlayerActivity.player.C() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Switching files inside one screen is expected to save first.wav's 700 ms and resume
        // second.wav from its 1500 ms.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, second));
        idleUntil(() -> PlayerActivity.player.C() == 3);
        assertTrue(PlayerActivity.player.O0() >= 1500L);
        assertTrue(activity.settings.savedPosition(first) >= 700L);
    }
}
