/*
 * Robolectric tests drive BrowserActivity over a temporary folder and check the listed titles,
 * saved preferences, started intents and shown messages. folder() builds a fixed tree, and start
 * opens the activity on it. settle then runs the main looper until the listing, which runs off the
 * UI thread, is shown. labelled and fields walk a dialog's view tree, to click by visible text and
 * to fill text fields in layout order; the options sheet and network place tests rely on them.
 * Sort choices reach the activity either as preferences written before start or through its
 * options sheet or settings screen.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowseEntry;
import unnamed.PlaceStore;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File folder() throws Exception {
        // The folder names differ in case: "alpha" sorts before "Zeta" only when names are
        // compared case-insensitively, because 'Z' is below 'a' in plain character order.
        File root = tmp.newFolder("media");
        new File(root, "alpha").mkdir();
        new File(root, "Zeta").mkdir();
        // A hidden folder and a text file, which the listing is expected to leave out.
        new File(root, ".hidden").mkdir();
        // Sizes of 30, 10 and 20 bytes give the distinct size order a, c, b when largest comes
        // first.
        write(new File(root, "a.mp4"), 30);
        write(new File(root, "b.mkv"), 10);
        write(new File(root, "c.avi"), 20);
        write(new File(root, "notes.txt"), 5);
        // A nested file, for the folder opening and flat browse tests.
        write(new File(root, "alpha/inner.mp4"), 1);
        return root;
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero bytes; only the file length matters to the tests.
            out.write(new byte[size]);
        }
    }

    private static BrowserActivity start(File folder) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setData(Uri.fromFile(folder));
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Runs the main looper until the listing or sort running off the UI thread is shown. */
    private static void settle(BrowserActivity activity) {
        // Waits at most 500 rounds of 10 ms while the activity reports loading, running the main
        // looper each round.
        for (int i = 0; i < 500 && activity.loading; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption becomes an AssertionError because the helper declares no checked
                // exceptions.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pass runs anything posted just as loading ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(BrowserActivity activity) {
        ArrayList<String> titles = new ArrayList<>();
        // Entries are held untyped, so each one is cast to BrowseEntry to read its title.
        for (Object entry : activity.entries) titles.add(((BrowseEntry) entry).title);
        return titles;
    }

    @Test
    public void listsFolderSortedAsOptionsSay() throws Exception {
        // Size order, largest first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("browseSort", "size").putBoolean("browseSortDesc", true).commit();
        BrowserActivity activity = start(folder());
        // Folders first by name, then media files largest first; hidden and non-media left out.
        assertEquals(Arrays.asList("alpha", "Zeta", "a.mp4", "c.avi", "b.mkv"), titles(activity));
        // The first row view shows the first entry, so the adapter matches the list.
        assertEquals("alpha", ((TextView) activity.listView.getChildAt(0).findViewById(com.justplus.player.R.id.browse_title)).getText().toString());

        // The options sheet's sort page: pick the name key, then the A to Z order.
        shadowOf(activity).clickMenuItem(com.justplus.player.R.id.menu_browse_options);
        // The sheet is the most recent dialog, and its decor view is searched by label.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        labelled(sheet, activity.getString(com.justplus.player.R.string.browse_sort)).performClick();
        labelled(sheet, activity.getString(com.justplus.player.R.string.browse_sort_name)).performClick();
        // Each pick re-sorts off the UI thread, so the test settles before the next click.
        settle(activity);
        labelled(sheet, activity.getString(com.justplus.player.R.string.browse_sort_ascending)).performClick();
        settle(activity);
        // Folders still come first; the files now run A to Z.
        assertEquals(Arrays.asList("alpha", "Zeta", "a.mp4", "b.mkv", "c.avi"), titles(activity));
        assertEquals("name", PreferenceManager.getDefaultSharedPreferences(activity).getString("browseSort", null));
        // The default passed is true, so reading false proves that the order was written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("browseSortDesc", true));
    }

    /** The clickable view (the view itself or its nearest clickable parent) showing text under root, or null. */
    static View labelled(View root, String text) {
        // Matches on the whole text only, not on part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        // Searches depth-first in child order and returns the first match.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = labelled(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text fields under root, in order. */
    private static List<EditText> fields(View root, List<EditText> found) {
        // A pre-order walk, so the fields come out in layout order.
        if (root instanceof EditText) found.add((EditText) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) fields(((ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }

    /** The empty places list's button asks for the kind of place; picking SMB opens its form. */
    private static View smbForm(BrowserActivity activity) {
        // messageAction is the button shown with the empty places message.
        activity.messageAction.performClick();
        labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SMB").performClick();
        // Idling lets the form dialog appear before it is fetched as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void addedNetworkPlaceIsSavedAndListed() throws Exception {
        BrowserActivity activity = start(folder());
        NetTestServers.tab(activity, com.justplus.player.R.string.browse_dest_network);
        assertEquals(activity.getString(com.justplus.player.R.string.browse_no_places), activity.messageView.getText().toString());

        // Confirming an empty form shows the address toast and saves nothing.
        labelled(smbForm(activity), activity.getString(android.R.string.ok)).performClick();
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_needs_address), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(PlaceStore.all(activity).isEmpty());

        View form = smbForm(activity);
        List<EditText> fields = fields(form, new ArrayList<>());
        // Fields 0, 1 and 4 hold the host, the share and the display name, as the resulting URI
        // and title show; fields 2 and 3 stay empty.
        fields.get(0).setText("192.168.0.10");
        fields.get(1).setText("media");
        fields.get(4).setText("Home");
        labelled(form, activity.getString(android.R.string.ok)).performClick();
        settle(activity);
        assertEquals(Arrays.asList("Home"), titles(activity));
        assertEquals(Uri.parse("smb://192.168.0.10/media"), ((BrowseEntry) activity.entries.get(0)).source.getUri());
    }

    @Test
    public void sortChosenInSettingsAppliesOnReturn() throws Exception {
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.fromFile(folder()))).setup();
        BrowserActivity activity = browser.get();
        settle(activity);
        shadowOf(activity).clickMenuItem(com.justplus.player.R.id.menu_settings);
        // The settings screen is built from the intent that the browser started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The browser is paused and stopped, so returning goes through restart.
        browser.pause().stop();
        settings.fragment.findPreference("browseSort").performClick();
        // Picking "Size" and toggling browseSortDesc gives size order, largest first.
        labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Size").performClick();
        settings.fragment.findPreference("browseSortDesc").performClick();
        // The expected order matches the first test's size sort, so returning re-reads both
        // preferences.
        browser.restart().start().resume();
        settle(activity);
        assertEquals(Arrays.asList("alpha", "Zeta", "a.mp4", "c.avi", "b.mkv"), titles(activity));
    }

    @Test
    public void pictureKeptBesideFileShowsInItsRow() throws Exception {
        File root = folder();
        NetTestServers.picture(new File(root, "a.jpg"));
        // Row 2 is a.mp4, the file whose base name the picture shares.
        assertTrue(NetTestServers.pictureShown(start(root), 2));
    }

    @Test
    public void durationSortFollowsDurationsRead() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("browseSort", "duration").commit();
        File root = folder();
        // Durations in milliseconds, as strings, served by the shadow metadata retriever;
        // ascending order gives b (1000), c (2000), a (3000).
        String[][] durations = {{"a.mp4", "3000"}, {"b.mkv", "1000"}, {"c.avi", "2000"}};
        for (String[] d : durations) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(root, d[0]))),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, d[1]);
        }
        BrowserActivity activity = start(root);
        List<String> expected = Arrays.asList("alpha", "Zeta", "b.mkv", "c.avi", "a.mp4");
        // The rows read the durations, and the list is sorted again 600 ms after the last one.
        for (int i = 0; i < 100 && !expected.equals(titles(activity)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(expected, titles(activity));
    }

    @Test
    public void longClickMarksFavoriteShownInFavorites() throws Exception {
        BrowserActivity activity = start(folder());
        // Row 2 is a.mp4, which comes after the two folders.
        activity.listView.getChildAt(2).performLongClick();
        NetTestServers.tab(activity, com.justplus.player.R.string.browse_dest_favorites);
        assertEquals(Arrays.asList("a.mp4"), titles(activity));
        NetTestServers.tab(activity, com.justplus.player.R.string.browse_dest_folders);
        // The folders tab lists the opened folder by its name, "media".
        assertEquals("media", titles(activity).get(0));
    }

    @Test
    public void folderOpensInPlaceAndFileInPlayer() throws Exception {
        File root = folder();
        BrowserActivity activity = start(root);
        // Row 0 is the folder alpha, which opens in place and shows its one file.
        activity.listView.getChildAt(0).performClick();
        settle(activity);
        assertEquals(Arrays.asList("inner.mp4"), titles(activity));

        activity.onBackPressed();
        settle(activity);
        assertEquals("alpha", titles(activity).get(0));

        // Row 2 is a.mp4; clicking a file starts PlayerActivity with a view intent for its file
        // URI.
        activity.listView.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(new File(root, "a.mp4")), started.getData());
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void flatBrowseListsMediaOfSubfolders() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("browseFlat", true).commit();
        BrowserActivity activity = start(folder());
        // Files of subfolders arrive later, so the test waits until all four have appeared.
        for (int i = 0; i < 500 && activity.entries.size() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No folders are listed here, and inner.mp4 sits among the top-level files.
        assertEquals(Arrays.asList("a.mp4", "b.mkv", "c.avi", "inner.mp4"), titles(activity));
    }

    @Test
    public void emptyOrUnreadableFolderShowsItsMessage() throws Exception {
        BrowserActivity activity = start(tmp.newFolder("empty"));
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(activity.getString(com.justplus.player.R.string.browse_empty), activity.messageView.getText().toString());

        // A folder that does not exist leaves the list empty and shows the unreachable message
        // instead of the empty one.
        activity = start(new File(tmp.getRoot(), "missing"));
        assertTrue(activity.entries.isEmpty());
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_unreachable), activity.messageView.getText().toString());
    }
}
