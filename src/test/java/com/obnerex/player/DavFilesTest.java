package com.obnerex.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

/**
 * WebDAV against a small server on 127.0.0.1 answering PROPFIND (depth 1) and ranged GET from a
 * folder, behind Basic sign-in "carol" / "secret".
 */
@RunWith(RobolectricTestRunner.class)
public class DavFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private File root;

    @Before
    public void startServer() throws Exception {
        root = tmp.newFolder("dav");
        NetTestServers.write(new File(root, "films/movie.mp4"), 300);
        new File(root, "films/old").mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle).setAuthenticator(new BasicAuthenticator("dav") {
            @Override
            public boolean checkCredentials(String user, String password) {
                return "carol".equals(user) && "secret".equals(password);
            }
        });
        server.start();
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path);
        byte[] body;
        int code;
        if ("PROPFIND".equals(exchange.getRequestMethod())) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">");
            xml.append("<d:response><d:href>").append(path).append("</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>");
            for (File child : file.listFiles()) {
                xml.append("<d:response><d:href>").append(path).append(child.getName()).append(child.isDirectory() ? "/" : "")
                        .append("</d:href><d:propstat><d:prop><d:resourcetype>").append(child.isDirectory() ? "<d:collection/>" : "")
                        .append("</d:resourcetype><d:getcontentlength>").append(child.length())
                        .append("</d:getcontentlength></d:prop></d:propstat></d:response>");
            }
            body = xml.append("</d:multistatus>").toString().getBytes(StandardCharsets.UTF_8);
            code = 207;
        } else {
            byte[] all = Files.readAllBytes(file.toPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            int start = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            body = java.util.Arrays.copyOfRange(all, start, all.length);
            code = range == null ? 200 : 206;
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Uri place(String password) {
        int port = server.getAddress().getPort();
        PlaceStore.save(RuntimeEnvironment.getApplication(),
                new MediaItemInfo("dav", "NAS", "127.0.0.1", port, "films", "carol"), password);
        return Uri.parse("dav://127.0.0.1:" + port + "/films");
    }

    @Test
    public void browserListsShareAndOpensFile() throws Exception {
        BrowserActivity activity = NetTestServers.browse(place("secret"));
        assertEquals(2, activity.entries.size());
        BrowseEntry folder = (BrowseEntry) activity.entries.get(0);
        BrowseEntry movie = (BrowseEntry) activity.entries.get(1);
        assertEquals("old", folder.title);
        assertTrue(folder.isDirectory);
        assertEquals("movie.mp4", movie.title);
        assertEquals(300, movie.source.length());
        try (InputStream in = ((RemoteEntry) movie.source).openStream(298)) {
            assertArrayEquals(new byte[] {(byte) 298, (byte) 299}, in.readAllBytes());
        }
    }

    @Test
    public void wrongPasswordAndUnreachableServer() {
        Uri uri = place("wrong");
        try {
            DavFiles.source(RuntimeEnvironment.getApplication(), uri).getChildren();
            fail();
        } catch (RuntimeException e) {
            assertTrue(NetworkSupport.isAuthFailure(e));
            assertEquals("HTTP 401: Unauthorized", e.getCause().getMessage());
        }
        server.stop(0);
        try {
            DavFiles.source(RuntimeEnvironment.getApplication(), uri).getChildren();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ConnectException);
            assertEquals(com.justplus.player.R.string.browse_place_unreachable,
                    NetworkSupport.failureText(RuntimeEnvironment.getApplication(), uri, e));
        }
    }
}
