/*
 * Checks that the torrent place lists a torrent served by a local LocalTorrServer, opens it to
 * list its files, derives a torrent key for one file and plays it, and that a torrent with nothing
 * to list yet shows the loading message. Each test gets a fresh server: startServer builds the
 * folder on disk, registers it with add to get its hash, and only then starts the server;
 * stopServer stops it after the test.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torrserver.LocalTorrServer;
import unnamed.BrowseEntry;
import unnamed.MediaItemInfo;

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
        TestMedia.wav(show, "e01.wav", 2);
        TestMedia.wav(show, "e02.wav", 3);
        NetTestServers.picture(new File(show, "poster.jpg"));
        // Port 0 lets the server choose a free port; place() reads it back through getPort.
        server = new LocalTorrServer(0, "dan", "secret");
        // The hash returned here is what the file key in the first test must contain.
        hash = server.add(show);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MediaItemInfo place() {
        // The user name matches the server's account; the password is passed separately to
        // openPlace.
        return new MediaItemInfo("torr", "Torrents", "127.0.0.1", server.getPort(), "", "dan");
    }

    @Test
    public void savedPlaceListsTorrentFilesAndPlaysOne() throws Exception {
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        assertEquals(Arrays.asList("Show S01"), NetTestServers.titles(activity));
        // The server's poster of the torrent.
        assertTrue(NetTestServers.pictureShown(activity, 0));
        NetTestServers.click(activity, 0);
        assertEquals(Arrays.asList("e01.wav", "e02.wav"), NetTestServers.titles(activity));
        // The row at position 1 (e02.wav) must yield a key made of the torrent hash and file index
        // 2.
        assertEquals("torrent:" + hash + "/2", TorrentUtils.getTorrentKey(((BrowseEntry) activity.entries.get(1)).source.getUri()));
        // e02.wav was made with length argument 3, and play must report 3000 for it.
        assertEquals(3000L, NetTestServers.play(activity, 1));
    }

    @Test
    public void torrentStillLoadingShowsLoading() {
        // This path is never created, so the second torrent has no files behind it.
        server.add(new File(tmp.getRoot(), "not yet"));
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        NetTestServers.click(activity, 0);
        assertEquals(activity.getString(com.justplus.player.R.string.browse_torrent_loading), NetTestServers.message(activity));
    }
}
