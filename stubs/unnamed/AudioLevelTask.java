// Stand-in for the task that measures an audio level before it is reported, used under this
// renamed name.
package unnamed;

/** Computes the level values into the array it shares with the report. */
public class AudioLevelTask implements Runnable {
    public final short[] samples;
    public final double[] levels;

    public AudioLevelTask(short[] samples, double[] levels) {
        this.samples = samples;
        this.levels = levels;
    }

    /** The RMS of the samples, in dBFS, into levels[0]. */
    @Override
    public void run() {
        double sum = 0;
        for (short s : samples) {
            sum += (double) s * s;
        }
        double rms = samples.length == 0 ? 0 : Math.sqrt(sum / samples.length) / 32768.0;
        levels[0] = rms <= 0 ? Double.NEGATIVE_INFINITY : 20 * Math.log10(rms);
    }
}
