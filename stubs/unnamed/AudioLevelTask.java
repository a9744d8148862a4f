// Stand-in, under this renamed name, for the step that shows a slider's new value before
// ActionRunnable2 kind 23 reports it to the slider's listener (AudioLevelState).
package unnamed;

/** Shows the value held in the array it shares with the report. */
public class AudioLevelTask implements Runnable {
    public final Runnable show;

    public AudioLevelTask(Runnable show) {
        this.show = show;
    }

    @Override
    public void run() {
        show.run();
    }
}
