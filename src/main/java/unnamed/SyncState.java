package unnamed;

/**
 * The room's shared playback anchor: position and play state at anchorTime, advancing by speed
 * while playing. Remote changes set it; the sync loop compares the local player to it.
 */
public final class SyncState {
    /** In its loader role: guards ready, which says whether a pending operation may complete. */
    public static final Object LOCK = new Object();
    public static boolean ready;
    public String selfId = "";
    public String ownerId = "";
    public String key = "";
    public String lastSender = "";

    public boolean anchored;
    public boolean playing;
    public long position;
    public long anchorTime;
    public float speed = 1.0f;
    public float baseSpeed = 1.0f;

    public long lastSample = Long.MIN_VALUE;
    public boolean cleanBase;
    public long drift;
    public long graceDeadline;
    public long graceStart;
    public boolean held;
    /** Until this time local changes are not reported: the player is still following a remote one. */
    public long deadline;

    public void setDeadline(long time) {
        deadline = time;
    }

    public void setAnchor(long position, boolean playing, float speed, long now) {
        this.position = position;
        this.playing = playing;
        this.speed = speed;
        this.anchorTime = now;
        this.anchored = true;
    }

    /** The anchored position at time now. */
    public long positionAt(long now) {
        return playing ? position + (long) ((now - anchorTime) * speed) : position;
    }
}
