package com.obnerex.player;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaItemInfo;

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
        // trailer.wav sits in a folder whose name has a space, so reaching it depends on the "%20"
        // escaping in the PROPFIND hrefs.
        NetTestServers.write(new File(root, "films/old films/trailer.wav"), 3);
        TestMedia.wav(new File(root, "films"), "movie.wav", 2);
        // Port 0 lets the system pick a free port, and place() reads it back through
        // server.getAddress().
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
        // Reads the request body to its end before any reply is written.
        exchange.getRequestBody().readAllBytes();
        // The decoded path finds the file on disk, while the raw path keeps its escapes for the
        // hrefs sent back; for example, "/films/old%20films/" decodes to "/films/old films/".
        String path = exchange.getRequestURI().getPath();
        String href = exchange.getRequestURI().getRawPath();
        File file = new File(root, path);
        byte[] body;
        int code;
        if ("PROPFIND".equals(exchange.getRequestMethod())) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">");
            // The first response describes the requested folder itself as a collection, as a
            // depth-1 PROPFIND answer does, so the browser has to skip this self entry.
            xml.append("<d:response><d:href>").append(href).append("</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>");
            for (File child : file.listFiles()) {
                // Each child's href is the raw request path plus the name with only spaces
                // escaped. Folders get a trailing "/" and a collection type, and every entry
                // carries its byte length.
                xml.append("<d:response><d:href>").append(href).append(child.getName().replace(" ", "%20")).append(child.isDirectory() ? "/" : "")
                        .append("</d:href><d:propstat><d:prop><d:resourcetype>").append(child.isDirectory() ? "<d:collection/>" : "")
                        .append("</d:resourcetype><d:getcontentlength>").append(child.length())
                        .append("</d:getcontentlength></d:prop></d:propstat></d:response>");
            }
            body = xml.append("</d:multistatus>").toString().getBytes(StandardCharsets.UTF_8);
            code = 207;
        } else {
            byte[] all = Files.readAllBytes(file.toPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only "bytes=N-" ranges are understood: substring(6) drops "bytes=" and the last
            // character drops the "-", so "bytes=44-" gives a start of 44.
            int start = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            body = java.util.Arrays.copyOfRange(all, start, all.length);
            // A ranged reply is 206 and carries the file from start to its end; otherwise the
            // reply is 200 with the whole file.
            code = range == null ? 200 : 206;
        }
        // The response length is sent before the body, so the body must be fully built by this
        // point.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private MediaItemInfo place() {
        // The password is not part of the place; tests pass it separately to openPlace.
        return new MediaItemInfo("dav", "NAS", "127.0.0.1", server.getAddress().getPort(), "films", "carol");
    }

    @Test
    public void savedPlaceListsShareAndPlaysFile() throws Exception {
        BrowserActivity activity = NetTestServers.openPlace(place(), "secret");
        assertEquals(Arrays.asList("old films", "movie.wav"), NetTestServers.titles(activity));
        // movie.wav was written two seconds long, so playing entry 1 reports 2000 ms.
        assertEquals(2000L, NetTestServers.play(activity, 1));
        // A folder whose name has a space lists its files, not itself.
        NetTestServers.click(activity, 0);
        assertEquals(Arrays.asList("trailer.wav"), NetTestServers.titles(activity));
    }

    @Test
    public void wrongPasswordAndUnreachableServer() {
        BrowserActivity activity = NetTestServers.openPlace(place(), "wrong");
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_password_refused), NetTestServers.message(activity));
        // Stopping the server after the refused sign-in makes the refresh fail to connect, which
        // must show the unreachable message rather than the password one.
        server.stop(0);
        activity.refresh();
        NetTestServers.settle(activity);
        assertEquals(activity.getString(com.justplus.player.R.string.browse_place_unreachable), NetTestServers.message(activity));
    }
}
