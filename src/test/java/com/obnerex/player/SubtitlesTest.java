/*
 * Robolectric tests drive PlayerActivity over silent 2-second WAV files in a temporary folder,
 * with subtitles either beside the file or served by LocalSubtitleProviders, whose base URL goes
 * into shared preferences. Loading and searching finish through other threads, so await keeps
 * idling the main looper until a condition holds, and shownAt seeks the static player and
 * refreshes it to read the line on screen. One SRT text with two cues is used throughout,
 * sometimes with a line swapped so the chosen file can be told apart. tearDown destroys the
 * activity, stops the provider server and resets the static FeatureFlags.providerBase so no test
 * leaks state into the next.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import subtitleproviders.LocalSubtitleProviders;
import unnamed.FeatureFlags;
import unnamed.OnlineSubtitles;

@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {
    /**
     * Two cues: "Hello there" from 500 to 1000 ms and "General Kenobi" from 1200 to 1800 ms, so
     * 600 ms shows the first, 1300 ms the second, and 200 ms or 1900 ms shows nothing.
     */
    private static final String SRT = "1\n00:00:00,500 --> 00:00:01,000\nHello there\n\n2\n00:00:01,200 --> 00:00:01,800\nGeneral Kenobi\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null in tests that open
     * none.
     */
    private ActivityController<PlayerActivity> controller;
    private LocalSubtitleProviders providers;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Null unless the test started a provider server.
        if (providers != null) {
            providers.stop();
        }
        FeatureFlags.providerBase = "";
    }

    private File wav(String name) throws IOException {
        // The file name is what the tests rely on, as film.wav picks up film.en.srt lying beside
        // it.
        return TestMedia.wav(folder.getRoot(), name, 2);
    }

    private PlayerActivity open(File file) {
        // setup() runs the activity through create, start and resume before it is returned.
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds (work is done on other threads), for up to 10 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s; the condition is checked before each sleep,
        // and idling lets results posted to the main thread land.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so a timeout fails with an assertion instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    /** The main subtitle's text on screen at the position: "(hidden)" while its view is not shown. */
    private static String shownAt(PlayerActivity activity, long positionMs) {
        // The player is static on PlayerActivity; refreshTime updates the view at once without
        // waiting for a tick.
        PlayerActivity.player.seekTo(positionMs);
        activity.refreshTime();
        // "(hidden)" keeps a hidden view apart from a shown but empty one, which reads "".
        return activity.timelineView.isShown() ? activity.timelineView.getText().toString() : "(hidden)";
    }

    /** Ticks the languages by name in the Settings screen's language list titled title and confirms, as a user does. */
    private static void chooseLanguages(int title, String... names) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        View list = settings.fragment.getListView();
        // The row may start off screen, so the list scrolls 300 px a try, up to 50 tries;
        // found.get(0) below throws if the title never appears.
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewsWithText(found, settings.getString(title), View.FIND_VIEWS_WITH_TEXT);
        }
        View row = found.get(0);
        // The matching text view is not itself clickable, so the search climbs to the row that
        // takes the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        for (String name : names) {
            found.clear();
            rows.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            // performItemClick goes through the list's item listener as a tap would, ticking that
            // language.
            rows.performItemClick(found.get(0), rows.getPositionForView(found.get(0)), 0);
        }
        // The positive button saves the ticked languages.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void prefs(String key, String value) {
        // commit writes synchronously, so the activity opened afterwards reads the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    @Test
    public void subtitleBesideTheVideoInTheLanguageChosenInSettingsIsLoadedAndShownAtItsTimes() throws Exception {
        chooseLanguages(com.justplus.player.R.string.pref_auto_subtitle_languages, "English");
        // Ticking "English" stores the code "eng".
        assertEquals("eng", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("auto_subtitle_languages", null));
        File video = wav("film.wav");
        // Both a German and an English file sit beside the video; only English was chosen, so the
        // English one must load.
        Files.write(new File(folder.getRoot(), "film.de.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder.getRoot(), "film.en.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        PlayerActivity activity = open(video);
        await(() -> activity.subtitleTimeline != null);
        PlayerActivity.player.k(false);
        assertEquals("film.en.srt", activity.externalSubtitleUri.getLastPathSegment());
        // Times are in microseconds: 0.5 s is 500000.
        assertEquals(500000L, activity.subtitleTimeline.times[0]);
        assertEquals("", shownAt(activity, 200));
        assertEquals("Hello there", shownAt(activity, 600));
        assertEquals("General Kenobi", shownAt(activity, 1300));
        assertEquals("", shownAt(activity, 1900));
        // Shown half a second later, the first line is not due yet at 0.6 s and shows at 1.1 s.
        activity.timelineView.setOffset(0.5);
        assertEquals("", shownAt(activity, 600));
        assertEquals("Hello there", shownAt(activity, 1100));
    }

    @Test
    public void onlineSearchListsProviderFilesAndTheChosenOneDownloadsAndShows() throws Exception {
        File served = folder.newFolder("served");
        // Both files carry the tt id that also appears in the video's name, one in English and one
        // in German, while the preferences ask for English only.
        Files.write(new File(served, "tt0111161.eng.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "tt0111161.deu.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        providers = new LocalSubtitleProviders(served);
        providers.start();
        // Points the app at the local server instead of any public provider.
        prefs("subtitle_provider_base", providers.baseUrl());
        prefs("subtitle_languages", "eng");
        PlayerActivity activity = open(wav("Film.tt0111161.wav"));
        PlayerActivity.player.k(false);
        OnlineSubtitles.open(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rows sit two levels under the dialog's content view.
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        rows = (ViewGroup) rows.getChildAt(0);
        // The OpenSubtitles API's pick, rest.opensubtitles.org and stremio have the English file.
        assertEquals(3, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith("English \u00b7 openSubtitles"));
        rows.getChildAt(0).performClick();
        await(() -> activity.subtitleTimeline != null);
        // Exactly one download went through the server's API route.
        assertEquals(1, providers.apiDownloads);
        assertNotNull(activity.externalSubtitleUri);
        // 1300 ms falls inside the second cue.
        assertEquals("General Kenobi", shownAt(activity, 1300));
    }

    @Test
    public void searchForAnUnidentifiedFileFindsNoneAndSaysSo() throws Exception {
        // An empty folder, and a file name with no id, so nothing can match.
        providers = new LocalSubtitleProviders(folder.newFolder("served"));
        providers.start();
        prefs("subtitle_provider_base", providers.baseUrl());
        PlayerActivity activity = open(wav("holiday.wav"));
        // No subtitle yet: its view is hidden.
        assertEquals("(hidden)", shownAt(activity, 0));
        OnlineSubtitles.open(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The first and only row is the message saying nothing was found.
        assertEquals(activity.getString(com.justplus.player.R.string.subtitle_search_none),
                ((TextView) rows.getChildAt(0)).getText().toString());
    }

    /** The subtitle menu's search row asks what plays for a file naming no title; a blank query finds none and says so. */
    @Test
    public void searchRowAsksWhatPlaysAndABlankQueryFindsNone() throws Exception {
        PlayerActivity activity = open(wav("holiday.wav"));
        activity.findViewById(com.justplus.player.R.id.player_subtitles).performClick();
        click(ShadowDialog.getLatestDialog(), activity.getString(com.justplus.player.R.string.subtitle_search_manual), View.FIND_VIEWS_WITH_TEXT);
        // The manual search opens its own dialog, held by the activity's titleDialog field.
        Dialog dialog = activity.titleDialog;
        TextView query = (TextView) dialog.getCurrentFocus();
        // The query is prefilled from the file name minus its extension: "holiday.wav" gives
        // "holiday".
        assertEquals("holiday", query.getText().toString());
        query.setText(" ");
        // Runs the main-looper tasks that come due within 500 ms of simulated time after the text
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ArrayList<View> none = new ArrayList<>();
        // findViewsWithText appends to none, so a match found in any round stays found.
        await(() -> {
            dialog.getWindow().getDecorView().findViewsWithText(none, activity.getString(com.justplus.player.R.string.subtitle_search_none), View.FIND_VIEWS_WITH_TEXT);
            return !none.isEmpty();
        });
    }

    /** The subtitle menu's second-subtitle row: a track picked there shows under the main subtitle at its times. */
    @Test
    public void secondSubtitleRowShowsThePickedTrackUnderTheFirst() throws Exception {
        File video = wav("film.wav");
        File en = new File(folder.getRoot(), "film.en.srt");
        File fr = new File(folder.getRoot(), "film.fr.srt");
        Files.write(en.toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        // The French copy differs only in its first cue, now "Salut".
        Files.write(fr.toPath(), SRT.replace("Hello there", "Salut").getBytes(StandardCharsets.UTF_8));
        PlayerActivity activity = open(video);
        // The item's two subtitle files come in as its text tracks, English (the default) shown.
        PlayerActivity.player.setMediaItems(java.util.Collections.singletonList(unnamed.v91.of(Uri.fromFile(video), null, "film.wav",
                java.util.Arrays.asList(new unnamed.u91(Uri.fromFile(en), "application/x-subrip", "en", 1, null),
                        new unnamed.u91(Uri.fromFile(fr), "application/x-subrip", "fr", 0, null)))), 0, 0L);
        await(() -> activity.subtitleTimeline != null);
        PlayerActivity.player.k(false);
        // No second track is chosen yet, so its view stays hidden.
        assertFalse(activity.secondaryTimelineView.isShown());
        activity.findViewById(com.justplus.player.R.id.player_subtitles).performClick();
        click(ShadowDialog.getLatestDialog(), activity.getString(com.justplus.player.R.string.subtitle_secondary_title), View.FIND_VIEWS_WITH_TEXT);
        // This click lands in the dialog the previous click opened and picks the French track.
        click(ShadowDialog.getLatestDialog(), "French", View.FIND_VIEWS_WITH_TEXT);
        await(() -> activity.secondaryTimelineView.timings != null);
        assertEquals("Hello there", shownAt(activity, 600));
        assertTrue(activity.secondaryTimelineView.isShown());
        // At 600 ms both files are in their first cue: English on the main line and French below
        // it.
        assertEquals("Salut", activity.secondaryTimelineView.getText().toString());
    }

    /** A file named for a title: the title search finds it by name at the subtitle stand-in, and picking it lists its subtitles. */
    @Test
    public void titleSearchByNameFindsTheTitleAndItsSubtitles() throws Exception {
        File served = folder.newFolder("served");
        // Two titles, a movie and a tv entry, each with a number, a tt id, a date and a name; only
        // the movie's name matches the file name.
        Files.write(new File(served, "titles.tsv").toPath(), "278\tmovie\ttt0111161\t1994-09-23\tThe Shawshank Redemption\n1396\ttv\ttt0903747\t2008-01-20\tBreaking Bad\n".getBytes(StandardCharsets.UTF_8));
        // The English file is named for the movie's number and the French one for its tt id, with
        // "General Kenobi" replaced by "Bonjour".
        Files.write(new File(served, "tmdb278.eng.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "tt0111161.fra.srt").toPath(), SRT.replace("General Kenobi", "Bonjour").getBytes(StandardCharsets.UTF_8));
        providers = new LocalSubtitleProviders(served);
        providers.start();
        prefs("subtitle_provider_base", providers.baseUrl());
        // Both languages are asked for, so both files are listed.
        prefs("subtitle_languages", "eng,fra");
        PlayerActivity activity = open(wav("The Shawshank Redemption.wav"));
        activity.findViewById(com.justplus.player.R.id.player_subtitles).performClick();
        click(ShadowDialog.getLatestDialog(), activity.getString(com.justplus.player.R.string.subtitle_search_manual), View.FIND_VIEWS_WITH_TEXT);
        Dialog dialog = activity.titleDialog;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The one title found (the series is not named so), with its year.
        await(() -> shows(dialog, "1994 \u00b7 " + activity.getString(com.justplus.player.R.string.subtitle_search_movie)));
        click(dialog, "1994 \u00b7 ", View.FIND_VIEWS_WITH_TEXT);
        // Files named for either of the film's ids, the one named for its IMDb id loading when picked.
        await(() -> ShadowDialog.getLatestDialog() != dialog && shows(ShadowDialog.getLatestDialog(), "English \u00b7 ")
                && shows(ShadowDialog.getLatestDialog(), "French \u00b7 "));
        PlayerActivity.player.k(false);
        click(ShadowDialog.getLatestDialog(), "French \u00b7 ", View.FIND_VIEWS_WITH_TEXT);
        await(() -> activity.subtitleTimeline != null);
        // At 1300 ms only the French file reads "Bonjour", which shows it was the one loaded.
        assertEquals("Bonjour", shownAt(activity, 1300));
    }

    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The view of the open dialog showing text (or with it as content description, by flags), clicked. */
    private static void click(Dialog dialog, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, flags);
        // Throws when nothing matched, which fails the test.
        View view = found.get(0);
        // A row's text sits in the row, which takes the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void syncPanelMovesTheTimingByAPickedLineAStepAndReset() throws Exception {
        // Set directly rather than through the settings screen.
        prefs("auto_subtitle_languages", "eng");
        Files.write(new File(folder.getRoot(), "film.en.srt").toPath(), SRT.getBytes(StandardCharsets.UTF_8));
        PlayerActivity activity = open(wav("film.wav"));
        await(() -> activity.subtitleTimeline != null);
        PlayerActivity.player.k(false);
        PlayerActivity.player.seekTo(1300);
        // The subtitle button's menu, its delay row.
        activity.findViewById(com.justplus.player.R.id.player_subtitles).performClick();
        click(ShadowDialog.getLatestDialog(), activity.getString(com.justplus.player.R.string.subtitle_offset_title), View.FIND_VIEWS_WITH_TEXT);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = activity.offsetDialog;
        assertTrue(panel.isShowing());
        // "Hello there" (0.5 s) was just heard at 1.1 s (the panel's moment): shown 0.6 s later.
        click(panel, "Hello there", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0.6, activity.timelineView.offsetSeconds, 1e-9);
        // With the 0.6 s offset, 1300 ms maps to 700 ms of subtitle time, which falls inside
        // "Hello there" (500 to 1000 ms).
        assertEquals("Hello there", shownAt(activity, 1300));
        // The later button has no text and is found by its content description; one step moves the
        // offset from 0.6 to 0.7.
        click(panel, activity.getString(com.justplus.player.R.string.subtitle_sync_later), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(0.7, activity.timelineView.offsetSeconds, 1e-9);
        click(panel, activity.getString(com.justplus.player.R.string.skip_offset_reset), View.FIND_VIEWS_WITH_TEXT);
        // Reset gives exactly zero, so the delta is 0.
        assertEquals(0.0, activity.timelineView.offsetSeconds, 0.0);
        // Finding words no line has says so.
        click(panel, activity.getString(com.justplus.player.R.string.subtitle_sync_find), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((TextView) panel.getCurrentFocus()).setText("Obi-Wan");
        ArrayList<View> none = new ArrayList<>();
        panel.getWindow().getDecorView().findViewsWithText(none, activity.getString(com.justplus.player.R.string.subtitle_sync_find_none), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view shows the no-match message.
        assertEquals(1, none.size());
    }
}
