/*
 * Runs the browser's SFTP support against a local Apache MINA SSHD server. Before each test,
 * startServer makes a home folder holding shows/ep1.wav and starts a server on a free port; after
 * each test the server is stopped. Each test opens a saved place that points at that port, through
 * the NetTestServers helpers, and checks the listing, playback, the stored host key, or the error
 * shown. The host key test restarts the server on the same port with a new key file, so the stored
 * key no longer matches.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MediaItemInfo;
import unnamed.PlaceStore;

/** SFTP through an Apache MINA SSHD server on 127.0.0.1 with user "bob", password "secret". */
@RunWith(RobolectricTestRunner.class)
public class SftpFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SshServer server;

    @Before
    public void startServer() throws Exception {
        // The share's root holds one folder, "shows", with one WAV inside; the playback check
        // below expects a length of 2000.
        File home = tmp.newFolder("sftp");
        new File(home, "shows").mkdirs();
        TestMedia.wav(new File(home, "shows"), "ep1.wav", 2);
        server = sshd(home, "hostkey", 0);
    }

    /** A started server of home on port (0: any free one), its host key kept in keyFile. */
    private SshServer sshd(File home, String keyFile, int port) throws Exception {
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(port);
        SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider(tmp.getRoot().toPath().resolve(keyFile));
        hostKey.setAlgorithm("EC");
        sshd.setKeyPairProvider(hostKey);
        sshd.setPasswordAuthenticator((user, password, session) -> "bob".equals(user) && "secret".equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        sshd.start();
        return sshd;
    }

    @After
    public void stopServer() throws Exception {
        // stop(true) closes the server at once, so the next test, or a restart on the same port,
        // does not have to wait for open sessions.
        server.stop(true);
    }

    private MediaItemInfo place() {
        // getPort returns the actual port even when the server was started with port 0, so the
        // place reaches this test's server.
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
    public void changedHostKeyIsRefusedAndPlaceCanBeForgotten() throws Exception {
        NetTestServers.openPlace(place(), "secret");
        // The key stored at the first sign-in is kept so the test can check later that the refused
        // key did not replace it.
        String known = RuntimeEnvironment.getApplication().getSharedPreferences("sftp_host_keys", 0).getString("[127.0.0.1]:" + server.getPort(), null);
        // The same server with a new key.
        int port = server.getPort();
        server.stop(true);
        // Reusing the same port and folder with a new key file makes the server look like the same
        // place with a changed host key.
        server = sshd(new File(tmp.getRoot(), "sftp"), "hostkey2", port);

        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The browser shows the key-changed dialog, and the stored key is still the first one.
        assertNotNull(BrowserActivityTest.labelled(dialog, activity.getString(com.justplus.player.R.string.browse_sftp_key_changed)));
        assertEquals(known, activity.getSharedPreferences("sftp_host_keys", 0).getString("[127.0.0.1]:" + port, null));
        // Confirming "forget" in that dialog removes the place, which leaves the saved place list
        // empty.
        BrowserActivityTest.labelled(dialog, activity.getString(com.justplus.player.R.string.browse_place_forget_confirm)).performClick();
        assertTrue(PlaceStore.all(activity).isEmpty());
    }

    @Test
    public void wrongPasswordFailsAuth() {
        // A password other than "secret" is refused by the server, and the browser shows its
        // password-refused message.
        BrowserActivity activity = NetTestServers.openPlace(place(), "wrong");
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_password_refused), NetTestServers.message(activity));
    }
}
