// Stand-in for media3's ExoPlayerImpl.ComponentListener (holding the player it reports for), used
// under this renamed name.
package unnamed;

/** Reports renderer events for the player it holds. */
public class PlayerWrapper {
    public final PlayerHandle handle;

    public PlayerWrapper(PlayerHandle handle) {
        this.handle = handle;
    }
}
