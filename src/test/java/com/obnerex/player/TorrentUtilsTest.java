package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TorrentUtilsTest {
    @Test
    public void postJsonRoundTripsAndFailsWithStatus() throws Exception {
        // Port 0 picks a free port, which is read back through getAddress to build the URI.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/torrents", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Joining the header and the body with '|' lets one assertion check both.
            byte[] out = (exchange.getRequestHeaders().getFirst("Content-Type") + "|" + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            Uri uri = Uri.parse("torr://127.0.0.1:" + server.getAddress().getPort());
            String reply = TorrentUtils.postJson(RuntimeEnvironment.getApplication(), uri, "/torrents",
                    new JSONObject().put("action", "list"));
            assertEquals("application/json; charset=utf-8|{\"action\":\"list\"}", reply);
            try {
                // No context is registered for /missing, so the JDK server answers 404.
                TorrentUtils.postJson(RuntimeEnvironment.getApplication(), uri, "/missing", new JSONObject());
                fail();
            } catch (DavFiles.DavException e) {
                assertEquals(404, e.code);
            }
        } finally {
            // stop(0) ends the server at once, and the finally block runs it even when an
            // assertion fails.
            server.stop(0);
        }
    }
}
