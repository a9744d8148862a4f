// Stand-in, under this renamed name, for the holder of a slider's listener, told each value
// ActionRunnable2 kind 23 reports.
package unnamed;

/** Holds the listener a slider's values are reported to. */
public class AudioLevelState {
    /** Receives the values. */
    public interface Listener {
        void onLevel(double level);
    }

    public final Listener listener;

    public AudioLevelState(Listener listener) {
        this.listener = listener;
    }
}
