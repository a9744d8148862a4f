package unnamed;

import com.obnerex.player.PlayerActivity;

/**
 * A session's posted task, chosen by the session it is given and its kind. For a TogetherSession:
 * kind 0 is the hold timeout (the host waits no longer for members that never reported ready; a
 * member whose host never started lets the hold go), kind 1
 * retries the synchronized start. For an RtspSession (media3's RTSP period task): kind 1, the
 * session's tracks are set up and the session becomes prepared.
 */
public final class SessionRunnable implements Runnable {
    public final Object session;
    public final byte kind;

    public SessionRunnable(Object session, byte kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (session instanceof RtspSession) {
            if (kind == 1) {
                ((RtspSession) session).prepared = true;
            }
            return;
        }
        TogetherSession s = (TogetherSession) session;
        if (kind == 0) {
            if (!s.active) return;
            if (!s.started2) {
                // A member whose host never said go lets the hold go and plays on as before.
                s.active = false;
                if (PlayerActivity.player != null) PlayerActivity.player.setPlaying(s.playing);
                s.host.refresh();
                return;
            }
            s.waitingMembers.clear();
            s.sendPlay();
            if (s.active && s.started2) s.handler.postDelayed(s.retryTask, 500L);
        } else {
            s.sendPlay();
            // Still armed: the position was not stable yet, so it is tried again.
            if (s.active && s.started2) s.handler.postDelayed(this, 500L);
        }
    }
}
