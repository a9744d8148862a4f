package unnamed;

import android.preference.PreferenceManager;

import com.justplus.player.R;
import com.obnerex.player.PlayerActivity;

/** The player screen as a watch-together session sees it: its player and its status display. */
public final class TogetherHost {
    public final PlayerActivity activity;
    /** Why the last connection failed or broke, null while it is fine. */
    public String lastError;

    public TogetherHost(PlayerActivity activity) {
        this.activity = activity;
        // The relay setting is read when the session is made, empty for the default relay.
        MediaSourceHolder.setRelay(PreferenceManager.getDefaultSharedPreferences(activity).getString("togetherRelay", ""));
    }

    /** The player's position in ms, 0 without a player. */
    public static long getPosition() {
        return PlayerActivity.player != null ? Math.max(0L, PlayerActivity.player.getPosition()) : 0L;
    }

    /** Whether the player is set to play, false without a player. */
    public static boolean isPlaying() {
        return PlayerActivity.player != null && PlayerActivity.player.getPlayWhenReady();
    }

    /**
     * Tells that another member of the room paused (1), resumed (2) or moved (3) the playback,
     * which this player followed.
     */
    public void onRemoteAction(int action, String name) {
        int text = action == 1 ? R.string.together_paused_by : action == 2 ? R.string.together_resumed_by
                : R.string.together_seeked_by;
        String who = name == null || name.isEmpty() ? activity.getString(R.string.together_someone) : name;
        if (!activity.isFinishing()) {
            activity.showNotice(activity.getString(text, who), false, R.drawable.ic_together_24dp);
        }
        refresh();
    }

    public static void seekTo(long positionMs) {
        if (PlayerActivity.player != null) PlayerActivity.player.seekTo(positionMs);
    }

    /** Brings the player screen's controls up to the session's state. */
    public void refresh() {
        if (activity.playPauseButton != null) activity.updatePlayPause();
    }

    /** Shows that the room's connection failed; the transport tries again by itself. */
    public void onConnectionError(String reason) {
        lastError = reason == null ? "" : reason;
        if (!activity.isFinishing()) {
            activity.showNotice(activity.getString(R.string.together_connection_failed, lastError), false,
                    R.drawable.ic_together_24dp);
        }
    }
}
