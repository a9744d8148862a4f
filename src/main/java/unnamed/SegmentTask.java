package unnamed;

/**
 * A connection event of a TogetherSession on the main thread (kind 3): "error" means the room's
 * connection was refused or broke; the screen says so while the transport tries again.
 */
public final class SegmentTask implements Runnable {
    public final TogetherSession session;
    public final int peerId;
    public final String action;
    public final String detail;
    public final byte kind;

    public SegmentTask(TogetherSession session, int peerId, String action, String detail, byte kind) {
        this.session = session;
        this.peerId = peerId;
        this.action = action;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void run() {
        if ("error".equals(action) && session.room != null) {
            session.confirmed = false;
            session.host.onConnectionError(detail);
            session.host.refresh();
        }
    }
}
