// Stand-in for the holder of an audio level listener, used under this renamed name.
package unnamed;

/** Holds the listener audio levels are reported to. */
public class AudioLevelState {
    /** Receives audio levels. */
    public interface Listener {
        void onLevel(double level);
    }

    public final Listener listener;

    public AudioLevelState(Listener listener) {
        this.listener = listener;
    }
}
