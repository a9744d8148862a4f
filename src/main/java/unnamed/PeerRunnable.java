package unnamed;

/**
 * A connection joined (kind 1) or left (kind 0) the room, on the main thread. A newcomer is sent
 * the session's media and state; a member that left is no longer waited for nor shown buffering.
 */
public final class PeerRunnable implements Runnable {
    public final TogetherSession session;
    public final int peerId;
    public final byte kind;

    public PeerRunnable(TogetherSession session, int peerId, byte kind) {
        this.session = session;
        this.peerId = peerId;
        this.kind = kind;
    }

    @Override
    public void run() {
        TogetherSession s = session;
        if (s.socket == null) return;
        String key = String.valueOf(peerId);
        if (kind == 1) {
            s.sendSessionState();
        } else {
            // pendingMap links a connection to the member (user id) that spoke through it.
            Object userId = s.pendingMap.remove(key);
            if (userId != null) {
                s.memberStates.remove(userId);
                s.pendingMessages.remove(userId);
                s.state.bufferingUsers.remove(userId);
                if (s.waitingMembers.remove(userId) && s.active && s.started2) s.sendPlay();
                if (userId.equals(s.owner)) s.setOwner(null);
            }
        }
        s.host.refresh();
    }
}
