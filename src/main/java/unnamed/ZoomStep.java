/*
 * Steps a shared one-element scale array down (kind 0) or up (any other kind) by 0.05, clamped to
 * 0.25 through 4.0, normalizes it, then runs the callback.
 */
package unnamed;

public final class ZoomStep implements Runnable {
    public final byte kind;
    public final DispatchTask callback;
    public final float[] scales;

    public ZoomStep(float[] scales, DispatchTask callback, byte kind) {
        this.kind = kind;
        this.scales = scales;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        DispatchTask task = this.callback;
        float[] values = this.scales;
        switch (b) {
            case 0:
                // Example: 0.27 steps to 0.22 and is clamped to 0.25 before normalizing.
                float decreased = Math.max(0.25f, values[0] - 0.05f);
                values[0] = ArgumentChecks.normalizeScale(decreased);
                task.run();
                return;
            default:
                float increased = Math.min(4.0f, values[0] + 0.05f);
                values[0] = ArgumentChecks.normalizeScale(increased);
                task.run();
                return;
        }
    }
}
