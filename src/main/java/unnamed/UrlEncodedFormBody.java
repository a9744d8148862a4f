/*
 * Request body that writes name=value pairs joined by '&'. Both contentLength and writeTo run the
 * same loop in writeOrCountBytes, so the counted length and the written bytes follow the same
 * rules.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UrlEncodedFormBody extends HttpRequestBody {
    public static final HttpClientHolder FORM_MEDIA_TYPE;
    public final List encodedNames;
    public final List encodedValues;

    public UrlEncodedFormBody(ArrayList names, ArrayList values) {
        this.encodedNames = TimeoutUtil.unmodifiableCopy(names);
        this.encodedValues = TimeoutUtil.unmodifiableCopy(values);
    }

    @Override
    public final long contentLength() {
        return writeOrCountBytes(null, true);
    }

    @Override
    public final void writeTo(BufferingSink sink) {
        writeOrCountBytes(sink, false);
    }

    /**
     * When counting, the pairs go into a scratch SegmentBuffer, whose size is the result and which
     * is then cleared; when writing, they go into the sink's buffer and 0 is returned. Names [a,
     * b] with values [1, 2] produce a=1&b=2, which is 7 bytes. encodedValues must have at least as
     * many entries as encodedNames.
     */
    public final long writeOrCountBytes(BufferingSink sink, boolean countBytes) {
        SegmentBuffer buffer;
        if (countBytes) {
            buffer = new SegmentBuffer();
        } else {
            sink.getClass();
            buffer = sink.buffer;
        }
        List list = this.encodedNames;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.writeByte(38);
            }
            buffer.writeUtf8((String) list.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8((String) this.encodedValues.get(i));
        }
        if (!countBytes) {
            return 0;
        }
        long byteCount = buffer.size;
        buffer.clear();
        return byteCount;
    }

    static {
        Defaults defaults = HttpClientHolder.defaults;
        FORM_MEDIA_TYPE = MediaTypes.parse("application/x-www-form-urlencoded");
    }
}
