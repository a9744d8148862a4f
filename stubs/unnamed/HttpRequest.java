// Stand-in for okhttp's Request, which the code uses under this renamed name: a request as built.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An HTTP request. */
public class HttpRequest {
    public final String url;
    public final String method;
    public final List<String[]> headers;
    public final HttpRequestBody body;

    public HttpRequest(HttpRequestBuilder builder) {
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new ArrayList<>(builder.headers);
        this.body = builder.body;
    }
}
