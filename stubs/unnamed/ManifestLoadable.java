// Stand-in for media3's ParsingLoadable (loads a URI over HTTP and parses it), used under this
// renamed name.
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Loads a manifest; result holds the parsed object once loaded. */
public class ManifestLoadable implements Chunk {
    /** The connection a load went through: the response headers. */
    public static class Connection {
        public Map<String, List<String>> headers = Collections.emptyMap();
    }

    public final Uri uri;
    public final Connection source = new Connection();
    public volatile Object result;
    private final Reader parser;
    private volatile HttpURLConnection connection;

    public ManifestLoadable(Uri uri, Reader parser) {
        this.uri = uri;
        this.parser = parser;
    }

    @Override
    public void cancelLoad() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    @Override
    public void load() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection = c;
        try {
            int code = c.getResponseCode();
            source.headers = c.getHeaderFields();
            if (code < 200 || code > 299) {
                throw new IOException("Response code: " + code);
            }
            SegmentBuffer body = new SegmentBuffer();
            try (InputStream in = c.getInputStream()) {
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    body.write(chunk, 0, read);
                }
            }
            result = parser.parseManifest(uri, new SourceInputStream(body, (byte) 1));
        } finally {
            c.disconnect();
        }
    }
}
