package com.obnerex.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BrowseEntry;
import unnamed.DataSpec;
import unnamed.MediaItemInfo;
import unnamed.PlaceStore;

/** FTP through an Apache FtpServer on 127.0.0.1 with user "alice", password "secret". */
@RunWith(RobolectricTestRunner.class)
public class FtpFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FtpServer server;
    private int port;

    @Before
    public void startServer() throws Exception {
        File home = tmp.newFolder("ftp");
        NetTestServers.write(new File(home, "movies/clip.mp4"), 1000);
        NetTestServers.write(new File(home, "movies/notes.txt"), 3);
        new File(home, "movies/extras").mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        port = NetTestServers.freePort();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("alice");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(Arrays.asList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Uri place(String password) {
        PlaceStore.save(RuntimeEnvironment.getApplication(),
                new MediaItemInfo("ftp", "Home FTP", "127.0.0.1", port, "movies", "alice"), password);
        return Uri.parse("ftp://127.0.0.1:" + port + "/movies");
    }

    @Test
    public void browserListsShareAndPlayerReadsFile() throws Exception {
        BrowserActivity activity = NetTestServers.browse(place("secret"));
        List<String> titles = new ArrayList<>();
        for (Object entry : activity.entries) titles.add(((BrowseEntry) entry).title);
        assertEquals(Arrays.asList("extras", "clip.mp4"), titles);

        // The player's source reads the file from a position, counting down to its end.
        BrowseEntry clip = (BrowseEntry) activity.entries.get(1);
        FtpDataSource source = new FtpDataSource(activity);
        assertEquals(900, source.open(new DataSpec(clip.source.getUri(), 100, -1)));
        byte[] buffer = new byte[2000];
        int total = 0;
        for (int n; (n = source.read(buffer, total, buffer.length - total)) != -1; ) total += n;
        source.close();
        assertEquals(900, total);
        assertEquals((byte) 100, buffer[0]);
        assertEquals((byte) 999, buffer[899]);
    }

    @Test
    public void wrongPasswordIsRefusedLogin() {
        BrowserActivity activity = NetTestServers.browse(place("wrong"));
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_password_refused),
                activity.messageView.getText().toString());
        try {
            new FtpDataSource(activity).open(new DataSpec(Uri.parse("ftp://127.0.0.1:" + port + "/movies/clip.mp4"), 0, -1));
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof FtpFiles.FtpException);
            assertEquals(530, ((FtpFiles.FtpException) e).code);
            assertTrue(FtpFiles.isLoginRefused(e));
        }
    }
}
