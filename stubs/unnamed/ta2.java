// Stand-in for media3's SeekParameters under its renamed name: how a seek may be moved to a sync point.
package unnamed;

/** Seek parameters; c is exact seeking. */
public class ta2 {
    public static final ta2 c = new ta2(0L, 0L);

    public final long a;
    public final long b;

    public ta2(long toleranceBeforeUs, long toleranceAfterUs) {
        this.a = toleranceBeforeUs;
        this.b = toleranceAfterUs;
    }
}
