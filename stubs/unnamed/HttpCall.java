// Stand-in for okhttp's RealCall, which the code uses under this renamed name. It sends the
// request over java.net.HttpURLConnection and reads the status, headers and body.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/** One call of a request on a client. */
public final class HttpCall {
    private static Timer timeouts;

    public final HttpClient client;
    public final HttpRequest request;
    public final boolean forWebSocket;
    public volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public HttpCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    /** Sends the request and returns the response; its body must be closed. */
    public HttpResponse execute() throws IOException {
        // Nothing stops a second execute() on the same call; it just sends the request again,
        // whereas okhttp throws IllegalStateException when a call is executed twice.
        if (canceled) {
            throw new IOException("Canceled");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        connection = conn;
        conn.setConnectTimeout(client.connectTimeoutMillis);
        conn.setReadTimeout(client.readTimeoutMillis);
        // Redirects are always followed, and only by HttpURLConnection, which does not follow a
        // redirect that switches between http and https. okhttp instead follows redirects itself,
        // according to the client's followRedirects and followSslRedirects settings.
        conn.setInstanceFollowRedirects(true);
        conn.setRequestMethod(request.method);
        for (String[] header : request.headers) {
            conn.addRequestProperty(header[0], header[1]);
        }
        TimerTask limit = null;
        if (client.callTimeoutMillis > 0) {
            limit = new TimerTask() {
                @Override
                public void run() {
                    cancel();
                }
            };
            synchronized (HttpCall.class) {
                if (timeouts == null) {
                    timeouts = new Timer("HttpCall timeouts", true);
                }
                timeouts.schedule(limit, client.callTimeoutMillis);
            }
        }
        try {
            HttpRequestBody body = request.body;
            if (body != null) {
                HttpClientHolder type = body.contentType();
                if (type != null) {
                    conn.setRequestProperty("Content-Type", type.toString());
                }
                BufferingSink sink = new BufferingSink();
                body.writeTo(sink);
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(sink.buffer.size);
                try (OutputStream out = conn.getOutputStream()) {
                    sink.emitTo(out);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                in = InputStream.nullInputStream();
            }
            String type = conn.getContentType();
            HttpClientHolder mediaType = null;
            if (type != null) {
                try {
                    mediaType = HttpClientHolder.parse(type);
                } catch (IllegalArgumentException ignored) {
                }
            }
            return new HttpResponse(request, code, conn.getResponseMessage(), conn.getHeaderFields(),
                    new ConnectionBody(mediaType, conn.getContentLengthLong(), new BufferedStream(new InputStreamSource(in)), limit));
        } catch (IOException e) {
            if (limit != null) {
                limit.cancel();
            }
            conn.disconnect();
            throw canceled ? new IOException("Canceled", e) : e;
        }
    }

    /** Stops the call; a read in progress fails. */
    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    /** The body of a response read from the connection. */
    static final class ConnectionBody extends ResponseBody {
        final HttpClientHolder type;
        final long length;
        final BufferedStream source;
        final TimerTask limit;

        ConnectionBody(HttpClientHolder type, long length, BufferedStream source, TimerTask limit) {
            this.type = type;
            this.length = length;
            this.source = source;
            this.limit = limit;
        }

        @Override
        public HttpClientHolder contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return length;
        }

        @Override
        public ChannelSource source() {
            return source;
        }

        @Override
        public void close() {
            if (limit != null) {
                limit.cancel();
            }
            source.close();
        }
    }
}
