// Stand-in for okhttp's RequestBody.create(String, MediaType) (its companion's toRequestBody),
// which the code calls under this renamed name: a body of fixed bytes.
package unnamed;

import java.nio.charset.StandardCharsets;

/** A request body holding the bytes of a string. */
public final class RequestBody extends HttpRequestBody {
    public final HttpClientHolder type;
    public final byte[] content;

    public RequestBody(byte[] content, HttpClientHolder type) {
        this.content = content;
        this.type = type;
    }

    /** The text in the type's charset (UTF-8 when it names none). */
    public static RequestBody create(String text, HttpClientHolder type) {
        return new RequestBody(text.getBytes(type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8)), type);
    }

    @Override
    public HttpClientHolder contentType() {
        return type;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferingSink sink) {
        sink.buffer.write(content, 0, content.length);
    }
}
