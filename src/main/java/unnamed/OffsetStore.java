package unnamed;

/** The subtitle delay dialog's step: how many ms one press of its buttons moves a delay. */
public final class OffsetStore {
    /** The steps offered, in ms. */
    public static final int[] STEPS = {50, 100, 250, 500, 1000};
    /** Index of the step in use. */
    public int stepIndex = 1;

    /** The step in use, in ms. */
    public int step() {
        return STEPS[stepIndex];
    }
}
