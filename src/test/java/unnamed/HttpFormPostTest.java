/*
 * Sends a URL-encoded form through HttpCall to a JDK HttpServer that echoes the method, the
 * Content-Type, the Api-Key header and the raw body, then checks the reply and the form's
 * contentLength. The expected body shows that names and values are joined with = and & as given:
 * the already-encoded %20 and the comma are not encoded again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class HttpFormPostTest {
    @Test
    public void formPostRoundTripsThroughLocalServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("Api-Key") + "\n" + new String(body, StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            // Names and values line up by position in the two lists.
            UrlEncodedFormBody form = new UrlEncodedFormBody(new ArrayList(Arrays.asList("query", "languages")),
                    new ArrayList(Arrays.asList("big%20buck", "en,de")));
            HttpRequestBuilder builder = new HttpRequestBuilder();
            builder.url("http://127.0.0.1:" + server.getAddress().getPort() + "/echo");
            builder.header("Api-Key", "k1");
            builder.method("POST", form);
            // try-with-resources closes the response after its body has been read.
            try (HttpResponse response = new HttpCall(new HttpClient(), new HttpRequest(builder), false).execute()) {
                assertTrue(response.isSuccessful);
                // 32 is the length of query=big%20buck&languages=en,de: 16 + 1 + 15.
                assertEquals(32, form.contentLength());
                assertEquals("POST application/x-www-form-urlencoded k1\nquery=big%20buck&languages=en,de",
                        response.requireBody().string());
            }
        } finally {
            server.stop(0);
        }
    }
}
