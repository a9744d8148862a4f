package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaItemInfo;

/** SFTP through an Apache MINA SSHD server on 127.0.0.1 with user "bob", password "secret". */
@RunWith(RobolectricTestRunner.class)
public class SftpFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SshServer server;

    @Before
    public void startServer() throws Exception {
        File home = tmp.newFolder("sftp");
        new File(home, "shows").mkdirs();
        TestMedia.wav(new File(home, "shows"), "ep1.wav", 2);
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(0);
        SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider(tmp.getRoot().toPath().resolve("hostkey"));
        hostKey.setAlgorithm("EC");
        server.setKeyPairProvider(hostKey);
        server.setPasswordAuthenticator((user, password, session) -> "bob".equals(user) && "secret".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(true);
    }

    private MediaItemInfo place() {
        return new MediaItemInfo("sftp", "Box", "127.0.0.1", server.getPort(), "", "bob");
    }

    @Test
    public void savedPlaceListsShareAndPlaysFile() throws Exception {
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        assertEquals(Arrays.asList("shows"), NetTestServers.titles(activity));
        // The server's key is kept at the first sign-in and checked against at the next ones.
        assertNotNull(activity.getSharedPreferences("sftp_host_keys", 0).getString("[127.0.0.1]:" + server.getPort(), null));
        NetTestServers.click(activity, 0);
        assertEquals(Arrays.asList("ep1.wav"), NetTestServers.titles(activity));
        assertEquals(2000L, NetTestServers.play(activity, 0));
    }

    @Test
    public void wrongPasswordFailsAuth() {
        BrowserActivity activity = NetTestServers.openPlace(place(), "wrong");
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_password_refused), NetTestServers.message(activity));
    }
}
