// Stand-in for AndroidX's SpringForce (androidx.dynamicanimation.animation), which the code
// configures under this renamed name.
package unnamed;

/** The stiffness and damping ratio of a spring. */
public final class SpringSpec {
    public float stiffness = 1500f;
    public float dampingRatio = 0.5f;

    /** Stiffness must be positive. */
    public SpringSpec setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        this.stiffness = stiffness;
        return this;
    }

    /** The damping ratio; it must not be negative. */
    public SpringSpec setDamping(float dampingRatio) {
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        this.dampingRatio = dampingRatio;
        return this;
    }
}
