// Stand-in for okhttp's Request where the code names it under this second renamed name
// (new Request(builder) in the subtitle and download code).
package unnamed;

/** An HTTP request built from a builder. */
public final class CodecConfigurationResult extends HttpRequest {
    public CodecConfigurationResult(HttpRequestBuilder builder) {
        super(builder);
    }
}
