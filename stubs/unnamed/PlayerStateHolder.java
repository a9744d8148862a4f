// Stand-in for media3's SimpleBasePlayer state holder, which the code uses under this renamed
// name: the player state whose metadata listeners are told about.
package unnamed;

/** Holds the player's current state. */
public final class PlayerStateHolder {
    /** The player state at one moment; metadata is that of the playing item. */
    public static final class State {
        public final MediaInfo metadata;

        public State(MediaInfo metadata) {
            this.metadata = metadata;
        }
    }

    public final State state;

    public PlayerStateHolder(State state) {
        this.state = state;
    }
}
