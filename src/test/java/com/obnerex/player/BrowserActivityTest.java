package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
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

import unnamed.BrowseEntry;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File folder() throws Exception {
        File root = tmp.newFolder("media");
        new File(root, "alpha").mkdir();
        new File(root, "Zeta").mkdir();
        new File(root, ".hidden").mkdir();
        write(new File(root, "a.mp4"), 30);
        write(new File(root, "b.mkv"), 10);
        write(new File(root, "c.avi"), 20);
        write(new File(root, "notes.txt"), 5);
        write(new File(root, "alpha/inner.mp4"), 1);
        return root;
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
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
        for (int i = 0; i < 500 && activity.loading; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(BrowserActivity activity) {
        ArrayList<String> titles = new ArrayList<>();
        for (Object entry : activity.entries) titles.add(((BrowseEntry) entry).title);
        return titles;
    }

    @Test
    public void listsFolderSortedAsOptionsSay() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("browseSort", "size").putBoolean("browseSortDesc", true).commit();
        BrowserActivity activity = start(folder());
        // Folders first by name, then media files largest first; hidden and non-media left out.
        assertEquals(Arrays.asList("alpha", "Zeta", "a.mp4", "c.avi", "b.mkv"), titles(activity));
        assertEquals("alpha", ((TextView) activity.listView.getChildAt(0).findViewById(com.justplus.player.R.id.browse_title)).getText().toString());

        activity.sortListener.onSortChanged("name", true);
        settle(activity);
        assertEquals(Arrays.asList("Zeta", "alpha", "c.avi", "b.mkv", "a.mp4"), titles(activity));
        assertEquals("name", PreferenceManager.getDefaultSharedPreferences(activity).getString("browseSort", null));
    }

    @Test
    public void folderOpensInPlaceAndFileInPlayer() throws Exception {
        File root = folder();
        BrowserActivity activity = start(root);
        activity.listView.getChildAt(0).performClick();
        settle(activity);
        assertEquals(Arrays.asList("inner.mp4"), titles(activity));

        activity.onBackPressed();
        settle(activity);
        assertEquals("alpha", titles(activity).get(0));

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
        for (int i = 0; i < 500 && activity.entries.size() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("a.mp4", "b.mkv", "c.avi", "inner.mp4"), titles(activity));
    }

    @Test
    public void emptyOrUnreadableFolderShowsItsMessage() throws Exception {
        BrowserActivity activity = start(tmp.newFolder("empty"));
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(activity.getString(com.justplus.player.R.string.browse_empty), activity.messageView.getText().toString());

        activity = start(new File(tmp.getRoot(), "missing"));
        assertTrue(activity.entries.isEmpty());
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_unreachable), activity.messageView.getText().toString());
    }
}
