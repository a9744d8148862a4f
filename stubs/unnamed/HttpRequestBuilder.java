// Stand-in for okhttp's Request.Builder, which the code uses under this renamed name.
package unnamed;

import java.util.ArrayList;

/** Collects the URL, method, headers and body of a request. */
public final class HttpRequestBuilder {
    public String url;
    public String method = "GET";
    /** Header name and value pairs, in order. */
    public final ArrayList<String[]> headers = new ArrayList<>();
    public HttpRequestBody body;
    // R8 merged a subtitle-offset choice's captured values into this class (SwitchRunnable kind 8):
    // the offsets offered, the one in use, and the command that asked.
    public Object values;
    public Object selected;
    public Object owner;

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder method(String method, HttpRequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    /** Sets a header, replacing any value it had. */
    public HttpRequestBuilder header(String name, String value) {
        headers.removeIf(h -> h[0].equalsIgnoreCase(name));
        headers.add(new String[]{name, value});
        return this;
    }

    /** Adds a header value, keeping earlier ones. */
    public HttpRequestBuilder addHeader(String name, String value) {
        headers.add(new String[]{name, value});
        return this;
    }
}
