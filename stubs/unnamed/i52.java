// Stand-in for media3 RTSP's RtspHeaders, renamed i52 in the code: the headers of one message,
// built from a header builder (a MultiTypeDelegate holding RtspHeaders). a holds each standard
// header name with its values in order; b gives a header's last value.
package unnamed;

public final class i52 {
    public final mx0 a;

    public i52(MultiTypeDelegate builder) {
        this.a = mx0.copyOf(((RtspHeaders) builder.target).values);
    }

    /** The standard spelling of a header name. */
    public static String a(String name) {
        return RequestHeader.normalize(name);
    }

    /** The last value of the header, or null when the message has none. */
    public String b(String name) {
        lx0 values = this.a.i(a(name));
        return values.isEmpty() ? null : (String) values.get(values.size() - 1);
    }
}
