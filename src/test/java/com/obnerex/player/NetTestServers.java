package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.BrowseEntry;
import unnamed.MediaItemInfo;
import unnamed.PlaceStore;

/** Helpers the network source tests share: free ports, files, the browser on a URI or a saved place, the player. */
final class NetTestServers {
    private NetTestServers() {
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A file of size bytes counting 0, 1, 2, ... */
    static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** The browser started on a URI, run until its listing is shown. */
    static BrowserActivity browse(Uri uri) {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(uri)).setup().get();
        settle(activity);
        return activity;
    }

    /** The place saved with its password, opened from the browser's network places tab. */
    static BrowserActivity openPlace(MediaItemInfo place, String password) {
        PlaceStore.save(RuntimeEnvironment.getApplication(), place, password);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        settle(activity);
        tab(activity, com.justplus.player.R.string.browse_dest_network);
        click(activity, 0);
        return activity;
    }

    /** Clicks the navigation rail's item of that title and runs until its tab is shown. */
    static void tab(BrowserActivity activity, int titleRes) {
        BrowserActivityTest.labelled(activity.getWindow().getDecorView(), activity.getString(titleRes)).performClick();
        settle(activity);
    }

    /** Clicks the row and runs until what it opens is shown. */
    static void click(BrowserActivity activity, int row) {
        activity.listView.getChildAt(row).performClick();
        settle(activity);
    }

    static List<String> titles(BrowserActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Object entry : activity.entries) titles.add(((BrowseEntry) entry).title);
        return titles;
    }

    /** Clicks the file's row and runs the player it starts (titled as the row) until the file is read; gives its duration in ms. */
    static long play(BrowserActivity activity, int row) throws InterruptedException {
        activity.listView.getChildAt(row).performClick();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        try {
            assertEquals(titles(activity).get(row), player.get().titleView.getText().toString());
            for (int i = 0; i < 1000 && (PlayerActivity.player.C() == 2 || PlayerActivity.player.a()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(String.valueOf(PlayerActivity.player.error), 3, PlayerActivity.player.C());
            return PlayerActivity.player.getDuration();
        } finally {
            player.pause().stop().destroy();
        }
    }

    /** A small JPEG picture. */
    static void picture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Whether the row's picture shows (once read, within 2 s) in place of its type icon. */
    static boolean pictureShown(BrowserActivity activity, int row) throws InterruptedException {
        View picture = ((android.view.ViewGroup) activity.listView.getChildAt(row).findViewById(com.justplus.player.R.id.browse_thumbnail)).getChildAt(0);
        for (int i = 0; i < 200 && picture.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picture.getVisibility() == View.VISIBLE;
    }

    /** The message shown instead of the list. */
    static String message(BrowserActivity activity) {
        return activity.messageView.getVisibility() == View.VISIBLE ? activity.messageView.getText().toString() : null;
    }

    /** Runs the main looper until the listing on its way is shown. */
    static void settle(BrowserActivity activity) {
        for (int i = 0; i < 1000 && activity.loading; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
