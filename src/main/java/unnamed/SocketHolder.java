package unnamed;

/** Holds a second connection of a session (its lobby announcer), closed when the room is left. */
public final class SocketHolder {
    public final TrackGroupCallback callback;
    public Object socket;

    public SocketHolder(TrackGroupCallback callback) {
        this.callback = callback;
    }
}
