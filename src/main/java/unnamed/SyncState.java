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
    /** The local player's speed now; the sync loop may run it off the anchor's to catch up. */
    public float speed = 1.0f;
    /** The anchor's (the room's) speed. */
    public float baseSpeed = 1.0f;
    /** The media's duration in ms, 0 while unknown; updates at its very end are not followed. */
    public long duration;

    /** Members reported buffering (user id to BufferingInfo). */
    public final java.util.HashMap bufferingUsers = new java.util.HashMap();
    /** The highest action sequence number seen; local actions are numbered after it. */
    public long maxSequence = -1L;
    public long lastLocalActionTime;
    public long lastActionSequence = -1L;
    /** The member whose actions are followed now, "" for none. */
    public String lastActor = "";
    /** When the last sender began advancing too slowly, 0 when it is not. */
    public long stallStart;
    public long lastSenderPosition;
    public long lastSenderTime;

    /** The local player's position at the sync loop's last look, Long.MIN_VALUE before the first. */
    public long lastSample = Long.MIN_VALUE;
    public boolean lastSamplePlaying;
    public long lastSampleTime;
    /** When the host last sent its "sync" state. */
    public long lastSyncSent;
    public boolean cleanBase;
    public long drift;
    public long graceDeadline;
    public long graceStart;
    public boolean held;
    /**
     * Until this time the player is still settling (after new media or a synchronized start):
     * its own changes are not reported and the room's updates are not followed; 0 for none.
     */
    public long deadline;

    public void setDeadline(long time) {
        deadline = time;
    }

    public void setAnchor(long position, boolean playing, float speed, long now) {
        this.position = position;
        this.playing = playing;
        this.baseSpeed = speed;
        this.anchorTime = now;
        this.anchored = true;
    }

    /** The anchored position at time now. */
    public long positionAt(long now) {
        return playing ? position + (long) ((now - anchorTime) * baseSpeed) : position;
    }
}
