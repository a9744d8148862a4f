package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MediaItemInfo;
import unnamed.PlaceStore;

/**
 * SMB against Debian's Samba (smbd), started on 127.0.0.1 with its own configuration, sharing a
 * folder as "media" to user root with password "secret".
 */
@RunWith(RobolectricTestRunner.class)
public class SmbFilesTest {
    /**
     * The tests need the daemon installed at this absolute path.
     */
    private static final File SMBD = new File("/usr/sbin/smbd");
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /** A test whose name says SMB1 gets a server that speaks only SMB1 (NT1). */
    @Rule
    public TestName name = new TestName();
    private Process smbd;
    /**
     * Used both to start smbd and, at teardown, to find the helper processes started with it.
     */
    private File confFile;
    private int port;

    @Before
    public void startServer() throws Exception {
        File root = tmp.newFolder("samba");
        // The share root holds this one folder, so browsing goes media, then shows, then the file.
        new File(root, "share/shows").mkdirs();
        // Two seconds of audio is why playback reports 2000 ms below.
        TestMedia.wav(new File(root, "share/shows"), "pilot.wav", 2);
        port = NetTestServers.freePort();
        StringBuilder conf = new StringBuilder("[global]\n");
        conf.append("server role = standalone server\nsmb ports = ").append(port).append('\n');
        conf.append("bind interfaces only = yes\ninterfaces = 127.0.0.1\ndisable netbios = yes\n");
        // Each runtime directory lives under the temporary root; "lock", for example, becomes
        // "lock directory = <root>/lock", while ncalrpc takes the key "ncalrpc dir".
        for (String dir : new String[] {"private", "lock", "state", "cache", "pid", "ncalrpc"}) {
            new File(root, dir).mkdirs();
            conf.append(dir.equals("ncalrpc") ? "ncalrpc dir" : dir + " directory").append(" = ").append(new File(root, dir)).append('\n');
        }
        conf.append("private dir = ").append(new File(root, "private")).append('\n');
        conf.append("passdb backend = tdbsam:").append(new File(root, "private/passdb.tdb")).append('\n');
        conf.append("log file = ").append(new File(root, "log.%m")).append('\n');
        conf.append("load printers = no\nprinting = bsd\nprintcap name = /dev/null\ndisable spoolss = yes\n");
        // The protocol range is chosen by test method name:
        // serverOfSmb1OnlyIsNamedAndCanBeForgotten contains "Smb1", so it gets NT1 as both minimum
        // and maximum, and every other test gets SMB2 as the minimum.
        conf.append(name.getMethodName().contains("Smb1") ? "server min protocol = NT1\nserver max protocol = NT1\n" : "server min protocol = SMB2\n");
        // With guest mapping off, a bad password is refused instead of being logged on as guest.
        conf.append("map to guest = never\n");
        conf.append("[media]\npath = ").append(new File(root, "share")).append("\nread only = yes\n");
        confFile = new File(root, "smb.conf");
        Files.write(confFile.toPath(), conf.toString().getBytes(StandardCharsets.UTF_8));
        // -c points at this configuration so the passdb lands under the temporary root, -a adds
        // root, and -s reads the password from standard input.
        Process passwd = new ProcessBuilder("smbpasswd", "-c", confFile.getPath(), "-s", "-a", "root")
                .redirectErrorStream(true).start();
        // The password is written twice, as new and as confirmation; closing the stream ends the
        // input.
        try (OutputStream in = passwd.getOutputStream()) {
            in.write("secret\nsecret\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(0, passwd.waitFor());
        // Its own session: smbd signals its whole process group when it stops.
        smbd = new ProcessBuilder("setsid", SMBD.getPath(), "--foreground", "--no-process-group", "--configfile=" + confFile)
                .redirectErrorStream(true).redirectOutput(new File(root, "smbd.out")).start();
        // Up to about 100 tries 100 ms apart, roughly 10 s, and the loop fails early if smbd has
        // already exited.
        for (int i = 0; ; i++) {
            try (Socket probe = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException e) {
                assertTrue("smbd did not start", i < 100 && smbd.isAlive());
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        // Null when startServer failed before launching smbd.
        if (smbd != null) {
            smbd.destroy();
            // Waiting makes sure smbd has exited before its helpers are searched for.
            smbd.waitFor();
            // The RPC helpers smbd started (samba-dcerpcd and its workers) run on in their own
            // session: they are found by this test's configuration file.
            ProcessHandle.allProcesses()
                    .filter(p -> p.info().arguments().map(a -> String.join(" ", a).contains(confFile.getPath())).orElse(false))
                    .forEach(ProcessHandle::destroy);
        }
    }

    /**
     * Points at this test's server through the port chosen in startServer; the password is not
     * stored here but passed to openPlace.
     */
    private MediaItemInfo place() {
        return new MediaItemInfo("smb", "Server", "127.0.0.1", port, "", "root");
    }

    @Test
    public void savedPlaceListsSharesFoldersAndPlaysFile() throws Exception {
        // "secret" matches the password given to smbpasswd.
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        assertEquals(Arrays.asList("media"), NetTestServers.titles(activity));
        // The first click opens the "media" share and the second opens its only folder.
        NetTestServers.click(activity, 0);
        NetTestServers.click(activity, 0);
        assertEquals(Arrays.asList("pilot.wav"), NetTestServers.titles(activity));
        assertEquals(2000L, NetTestServers.play(activity, 0));
    }

    @Test
    public void serverOfSmb1OnlyIsNamedAndCanBeForgotten() {
        // The method name contains "Smb1", so this server speaks only NT1 and opening it brings up
        // a dialog.
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(BrowserActivityTest.labelled(dialog, activity.getString(com.justplus.player.R.string.browse_smb1_only)));
        // Confirming the forget action removes the saved place, which leaves PlaceStore empty.
        BrowserActivityTest.labelled(dialog, activity.getString(com.justplus.player.R.string.browse_place_forget_confirm)).performClick();
        assertTrue(PlaceStore.all(activity).isEmpty());
    }

    @Test
    public void wrongPasswordIsLogonFailure() {
        // Guest mapping is off, so the bad password ends in a logon refusal.
        BrowserActivity activity = NetTestServers.openPlace(place(), "wrong");
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_password_refused), NetTestServers.message(activity));
    }
}
