package unnamed;

/** A small UI step with one number. Kind 8 shows a download's progress (percent) on its target. */
public final class ActionTask implements Runnable {
    public final Object target;
    public final int value;
    public final byte kind;

    public ActionTask(Object target, int value, byte kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((ProgressTarget) target).setProgress(value);
        }
    }
}
