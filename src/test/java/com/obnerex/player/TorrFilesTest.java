package com.obnerex.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torrserver.LocalTorrServer;
import unnamed.BrowseEntry;
import unnamed.MediaItemInfo;
import unnamed.PlaceStore;
import unnamed.RemoteEntry;

/** The torrent place against the local torrent server stand-in, signed in as "dan" / "secret". */
@RunWith(RobolectricTestRunner.class)
public class TorrFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalTorrServer server;
    private String hash;

    @Before
    public void startServer() throws Exception {
        File show = tmp.newFolder("Show S01");
        NetTestServers.write(new File(show, "e01.mkv"), 200);
        NetTestServers.write(new File(show, "e02.mkv"), 100);
        server = new LocalTorrServer(0, "dan", "secret");
        hash = server.add(show);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Uri place(String password) {
        PlaceStore.save(RuntimeEnvironment.getApplication(),
                new MediaItemInfo("torr", "Torrents", "127.0.0.1", server.getPort(), "", "dan"), password);
        return Uri.parse("torr://127.0.0.1:" + server.getPort());
    }

    @Test
    public void browserListsTorrentFilesAndOpensOne() throws Exception {
        BrowserActivity activity = NetTestServers.browse(place("secret"));
        assertEquals(1, activity.entries.size());
        BrowseEntry torrent = (BrowseEntry) activity.entries.get(0);
        assertEquals("Show S01", torrent.title);
        activity.openEntry(torrent);
        NetTestServers.settle(activity);
        assertEquals(2, activity.entries.size());
        BrowseEntry second = (BrowseEntry) activity.entries.get(1);
        assertEquals("e02.mkv", second.title);
        assertEquals("torrent:" + hash + "/2", TorrentUtils.getTorrentKey(second.source.getUri()));
        try (InputStream in = ((RemoteEntry) second.source).openStream(50)) {
            assertArrayEquals(new byte[] {50, 51}, java.util.Arrays.copyOf(in.readAllBytes(), 2));
        }
    }

    @Test
    public void loadingTorrentAndWrongPassword() {
        Uri uri = place("secret");
        String pending = server.add(new File(tmp.getRoot(), "not yet"));
        try {
            TorrFiles.source(RuntimeEnvironment.getApplication(), uri.buildUpon().appendQueryParameter("h", pending).build()).getChildren();
            throw new AssertionError("listed a torrent still loading");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof TorrFiles.StillLoading);
            assertEquals(com.justplus.player.R.string.browse_torrent_loading,
                    NetworkSupport.failureText(RuntimeEnvironment.getApplication(), uri, e));
        }
        place("wrong");
        try {
            TorrFiles.source(RuntimeEnvironment.getApplication(), uri).getChildren();
        } catch (RuntimeException e) {
            assertEquals("HTTP 401: Unauthorized", e.getCause().getMessage());
            assertTrue(NetworkSupport.isAuthFailure(e));
            return;
        }
        throw new AssertionError("signed in with a wrong password");
    }
}
