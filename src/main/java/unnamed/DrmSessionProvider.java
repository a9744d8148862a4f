package unnamed;

import com.obnerex.player.PlayerActivity;

/**
 * A player-screen callback chosen by kind, holding the activity it acts on (kind 2: an ambient
 * light change, read by ActionRunnable2 case 0 for its activity).
 */
public final class DrmSessionProvider {
    public final PlayerActivity activity;
    public final byte kind;

    public DrmSessionProvider(PlayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
