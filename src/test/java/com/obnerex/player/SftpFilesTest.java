package com.obnerex.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.InputStream;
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
import org.robolectric.RuntimeEnvironment;

import unnamed.BrowseEntry;
import unnamed.MediaItemInfo;
import unnamed.PlaceStore;
import unnamed.RemoteEntry;

/** SFTP through an Apache MINA SSHD server on 127.0.0.1 with user "bob", password "secret". */
@RunWith(RobolectricTestRunner.class)
public class SftpFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SshServer server;

    @Before
    public void startServer() throws Exception {
        File home = tmp.newFolder("sftp");
        NetTestServers.write(new File(home, "shows/ep1.mkv"), 500);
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

    private Uri place(String password) {
        PlaceStore.save(RuntimeEnvironment.getApplication(),
                new MediaItemInfo("sftp", "Box", "127.0.0.1", server.getPort(), "", "bob"), password);
        return Uri.parse("sftp://127.0.0.1:" + server.getPort() + "/shows");
    }

    @Test
    public void browserListsShareAndOpensFile() throws Exception {
        BrowserActivity activity = NetTestServers.browse(place("secret"));
        assertEquals(1, activity.entries.size());
        BrowseEntry entry = (BrowseEntry) activity.entries.get(0);
        assertEquals("ep1.mkv", entry.title);
        assertEquals(500, entry.source.length());
        try (InputStream in = ((RemoteEntry) entry.source).openStream(10)) {
            byte[] head = new byte[3];
            assertEquals(3, in.read(head));
            assertArrayEquals(new byte[] {10, 11, 12}, head);
        }
    }

    @Test
    public void wrongPasswordFailsAuth() {
        place("wrong");
        try {
            SftpFiles.source(RuntimeEnvironment.getApplication(), Uri.parse("sftp://127.0.0.1:" + server.getPort() + "/shows")).getChildren();
            fail();
        } catch (RuntimeException e) {
            Throwable cause = e.getCause().getCause();
            assertTrue(cause instanceof JSchException);
            assertTrue(cause.getMessage(), cause.getMessage().startsWith("Auth fail"));
            assertTrue(NetworkSupport.isAuthFailure(e));
        }
    }
}
