// Stand-in for media3 common's Consumer<PlayerWrapper> as media3 session uses it for player
// commands, under this renamed name.
package unnamed;

/** A command applied to the session's player. */
public interface PlayerAction {
    void apply(PlayerHandle player);
}
