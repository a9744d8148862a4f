// Stand-in for media3 RTSP's session header, renamed ds in the code: session id n and timeout m in
// milliseconds.
package unnamed;

public final class ds {
    public final long m;
    public final Object n;

    public ds(String sessionId, long timeoutMs) {
        this.n = sessionId;
        this.m = timeoutMs;
    }
}
