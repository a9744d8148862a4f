// Stand-in for okhttp's RequestBody, which the code extends under this renamed name: the body of
// a request, written into a sink.
package unnamed;

import java.io.IOException;

/** A request body. */
public abstract class HttpRequestBody {
    /** The Content-Type to send, or null to send none. */
    public HttpClientHolder contentType() {
        return null;
    }

    /** The number of bytes writeTo writes, or -1 when unknown. */
    public long contentLength() {
        return -1;
    }

    public abstract void writeTo(BufferingSink sink) throws IOException;
}
