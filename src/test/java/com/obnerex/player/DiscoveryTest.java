/*
 * Checks that an SMB server announced through network service discovery becomes a place at the
 * browser's top level. The test opens a local folder, goes back to the top level, and then acts as
 * NsdManager through Robolectric's shadow. It first reports the service as found to the browser's
 * SMB discovery listener, then reports it as resolved to the resolve listener that the browser
 * registered for that service.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNsdManager;

import unnamed.BrowseEntry;

/** An SMB server announced on the local network joins the browser's top level. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resolvedSmbServerBecomesPlace() throws Exception {
        BrowserActivity activity = NetTestServers.browse(Uri.fromFile(tmp.newFolder("local")));
        // Going back lands on the top level; the SMB discovery listener fetched below must be
        // registered by then.
        activity.onBackPressed();
        NetTestServers.settle(activity);
        ShadowNsdManager nsd = shadowOf((NsdManager) activity.getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("Office NAS");
        info.setServiceType("_smb._tcp.");
        // The found service has no host or port yet, so the browser has to ask for it to be
        // resolved before it can be listed.
        nsd.getDiscoveryListeners("_smb._tcp.").get(0).onServiceFound(info);
        // Host and port are filled in only now, as a resolve would supply them.
        info.setHost(InetAddress.getByName("127.0.0.1"));
        info.setPort(445);
        nsd.getResolveListeners(info).get(0).onServiceResolved(info);
        NetTestServers.settle(activity);
        NetTestServers.settle(activity);
        // The resolved server is added after the existing entry, at index 1.
        assertEquals(2, activity.entries.size());
        BrowseEntry place = (BrowseEntry) activity.entries.get(1);
        assertEquals("Office NAS", place.title);
        // The place's URI keeps only the host: port 445 is left out, and the root path "/" ends
        // it.
        assertEquals("smb://127.0.0.1/", place.source.getUri().toString());
    }
}
