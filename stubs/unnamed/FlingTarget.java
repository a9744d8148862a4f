// Stand-in for AndroidX's DifferentialMotionFlingTarget (NestedScrollView's fling by motion
// events), used under this name.
package unnamed;

/** A view that flings when a rotary or other differential motion asks. */
public interface FlingTarget {
    void abortFling();

    float getScrollFactor();

    boolean flingWithVelocity(float velocity);
}
