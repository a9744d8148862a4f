// Stand-in for media3's player (ExoPlayer) as the code calls it under a third readable name; kh0
// implements these.
package unnamed;

/** The player, seen through a third set of readable names. seekSetting is the seek mode in use. */
public abstract class PlayerViewModel extends PlayerEngine {
    public PlayerState seekSetting = PlayerState.EXACT;
    /** The item the player was last prepared with; null before the first prepare. */
    public v91 mediaSource;

    public abstract boolean getPlayWhenReady();

    /** Whether the current item can be seeked: its duration is known. */
    public abstract boolean isSeekable();

    public abstract void setSeekSetting(PlayerState mode);
}
