package unnamed;

/** Holds a second connection of a session (its lobby announcer), closed when the room is left. */
public final class SocketHolder {
    public final TrackGroupCallback callback;
    public Object socket;
    /** The room's announcement on this connection: perform runs it (DispatchRunnable kind 3) on the session's thread. */
    public final ActionHolder announcement = new ActionHolder(this) {
        @Override
        public void perform() {
            ((TogetherSession) callback.session).handler.post(new DispatchRunnable(this, (byte) 3));
        }
    };

    public SocketHolder(TrackGroupCallback callback) {
        this.callback = callback;
    }
}
