/*
 * Runnable that copies a cue's vertical position into an integer setting, snapped to a scale,
 * records the raw position in result[0], then signals completion.
 */
package unnamed;

public final class ProgressUpdateTask implements Runnable {
    public final double scale;
    public final int offset;
    public final IntSetting target;
    public final TextCue source;
    public final double[] result;
    public final ActionRunnable2 onComplete;

    public ProgressUpdateTask(
            IntSetting target, TextCue source, double scale, int offset,
            double[] result, ActionRunnable2 onComplete) {
        this.target = target;
        this.source = source;
        this.scale = scale;
        this.offset = offset;
        this.result = result;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        double y = this.source.positionY;
        // Snap the position to whole steps of scale, shifted by offset.
        float v = Math.round(y / this.scale) + this.offset;
        // E.g. y = 47, scale = 10, offset = 2: round(4.7) = 5, plus 2 gives 7.
        this.target.setValue(v);
        // Stores the raw, unsnapped position, so result needs at least one slot.
        this.result[0] = y;
        this.onComplete.run();
    }
}
