// Stand-in for Material's R.styleable.MaterialSpring, which the code reads under this renamed name:
// the spring attributes in index order, damping (0) and stiffness (1).
package unnamed;

import com.justplus.player.R;

/** The attributes of a MaterialSpring style. */
public final class MotionSpringAttrs {
    public static final int[] SPRING_ATTRS = R.styleable.MaterialSpring;

    private MotionSpringAttrs() {
    }
}
