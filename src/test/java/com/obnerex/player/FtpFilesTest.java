package com.obnerex.player;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.command.impl.FEAT;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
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

import unnamed.BrowseEntry;
import unnamed.MediaItemInfo;

/** FTP through an Apache FtpServer on 127.0.0.1 with user "alice", password "secret". */
@RunWith(RobolectricTestRunner.class)
public class FtpFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FtpServer server;
    private int port;
    private File home;
    /** Whether FEAT (answered only after login, as Apache FtpServer does) lists no features. */
    private boolean noFeatures;

    @Before
    public void startServer() throws Exception {
        home = tmp.newFolder("ftp");
        new File(home, "movies/extras").mkdirs();
        TestMedia.wav(new File(home, "movies"), "clip.wav", 2);
        // notes.txt is missing from the expected titles, so the browser's listing must leave it
        // out.
        NetTestServers.write(new File(home, "movies/notes.txt"), 3);
        // The accented name checks that non-ASCII names arrive whole through the listing.
        NetTestServers.write(new File(home, "movies/\u00e9t\u00e9.wav"), 3);
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        // The port is picked ahead of time because the listener needs a fixed one, and place()
        // reuses it.
        port = NetTestServers.freePort();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        CommandFactoryFactory commands = new CommandFactoryFactory();
        commands.addCommand("FEAT", (session, context, request) -> {
            // noFeatures is read on every FEAT, so the flag only needs to be set before the place
            // is opened. When it is set, the reply is a bare 211 "End" with no feature lines.
            if (noFeatures) session.write(new DefaultFtpReply(211, "End")); else new FEAT().execute(session, context, request);
        });
        factory.setCommandFactory(commands.createCommandFactory());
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

    private MediaItemInfo place() {
        // The "movies" folder under alice's home is the share the place opens.
        return new MediaItemInfo("ftp", "Home FTP", "127.0.0.1", port, "movies", "alice");
    }

    @Test
    public void savedPlaceListsShareAndPlaysFileThroughFtpDataSource() throws Exception {
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        // MLSD and UTF-8, asked for after login: the name is whole and the date to the second.
        assertEquals(Arrays.asList("extras", "clip.wav", "\u00e9t\u00e9.wav"), NetTestServers.titles(activity));
        // Dividing by 1000 and multiplying back truncates to whole seconds; for example, 1234567
        // ms becomes 1234000. The listed time must match to the second.
        assertEquals(new File(home, "movies/clip.wav").lastModified() / 1000 * 1000, ((BrowseEntry) activity.entries.get(1)).source.lastModified());
        assertEquals(2000L, NetTestServers.play(activity, 1));
    }

    @Test
    public void listWithoutFeaturesKeepsDates() {
        noFeatures = true;
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        // Index 1 is the WAV, because the "extras" folder is listed first.
        assertEquals("clip.wav", NetTestServers.titles(activity).get(1));
        // Without advertised features, the time is only exact to the minute: 1234567 ms becomes
        // 1200000.
        assertEquals(new File(home, "movies/clip.wav").lastModified() / 60000 * 60000, ((BrowseEntry) activity.entries.get(1)).source.lastModified());
    }

    @Test
    public void wrongPasswordIsRefusedLogin() {
        BrowserActivity activity = NetTestServers.openPlace(place(), "wrong");
        // The refused login must show the same message that WebDAV's refused sign-in shows.
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_password_refused), NetTestServers.message(activity));
    }
}
