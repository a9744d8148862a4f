// Stand-in for okhttp's Response, which the code uses under this renamed name.
package unnamed;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

/** The status, headers and body of an HTTP response. */
public final class HttpResponse implements Closeable {
    public final HttpRequest request;
    public final int code;
    public final String message;
    /** Whether the code is in 200..299. */
    public final boolean isSuccessful;
    public final Map<String, List<String>> headers;
    /** The body, or null. */
    public final ResponseBody body;

    public HttpResponse(HttpRequest request, int code, String message, Map<String, List<String>> headers, ResponseBody body) {
        this.request = request;
        this.code = code;
        this.message = message == null ? "" : message;
        this.isSuccessful = code >= 200 && code < 300;
        this.headers = headers;
        this.body = body;
    }

    /** The first value of a header, or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public ResponseBody requireBody() {
        if (body == null) {
            throw new IllegalStateException("response is not eligible for a body");
        }
        return body;
    }

    @Override
    public void close() {
        if (body != null) {
            body.close();
        }
    }
}
