// Stand-in for okhttp's OkHttpClient.Builder, which the code uses under this renamed name: the
// timeouts of a client, in milliseconds (0 is no limit).
package unnamed;

import java.util.concurrent.TimeUnit;

/** Settings for an HttpClient. */
public final class HttpClientBuilder {
    public int connectTimeoutMillis = 10000;
    public int readTimeoutMillis = 10000;
    /** The limit for a whole call, in milliseconds; 0 is none. */
    public int callTimeout;

    public HttpClientBuilder() {
    }

    public HttpClientBuilder(HttpClient client) {
        this.connectTimeoutMillis = client.connectTimeoutMillis;
        this.readTimeoutMillis = client.readTimeoutMillis;
        this.callTimeout = client.callTimeoutMillis;
    }

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeoutMillis = TimeoutUtil.checkDuration("timeout", timeout, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        this.readTimeoutMillis = TimeoutUtil.checkDuration("timeout", timeout, unit);
        return this;
    }
}
