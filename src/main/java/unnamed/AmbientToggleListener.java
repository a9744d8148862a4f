package unnamed;

/** An ambient dialog slider: kind 0 stores the intensity (levels[1]), kind 1 the reach (levels[2]), then runs apply. */
public final class AmbientToggleListener implements ProgressSlider.OnChangeListener {
    public final int[] levels;
    public final Runnable apply;
    public final byte kind;

    public AmbientToggleListener(int[] levels, Runnable apply, byte kind) {
        this.levels = levels;
        this.apply = apply;
        this.kind = kind;
    }

    @Override
    public void onValueChange(ProgressSlider slider, float value, boolean fromUser) {
        levels[kind == 0 ? 1 : 2] = Math.round(value);
        apply.run();
    }
}
