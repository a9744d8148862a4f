// Stand-in for okhttp's OkHttpClient, which the code uses under this renamed name. Calls go out
// through java.net.HttpURLConnection (see HttpCall).
package unnamed;

/** An HTTP client: the timeouts its calls use. */
public final class HttpClient {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int callTimeoutMillis;
    /** The pool of connections kept open between calls (okhttp's ConnectionPool, with its delegate). */
    public final Pool connectionPool = new Pool(new ConnectionPool());

    /** okhttp's ConnectionPool: the public face of the pool the work is delegated to. */
    public static final class Pool {
        public final ConnectionPool delegate;

        public Pool(ConnectionPool delegate) {
            this.delegate = delegate;
        }
    }

    public HttpClient() {
        this(new HttpClientBuilder());
    }

    public HttpClient(HttpClientBuilder builder) {
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
        this.callTimeoutMillis = builder.callTimeout;
    }

    /** A builder starting from this client's settings. */
    public HttpClientBuilder newBuilder() {
        return new HttpClientBuilder(this);
    }
}
