// Stand-in for media3's DefaultTrackSelector.Parameters under its renamed name.
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Track selection parameters made from a builder; C is the builder's flag of the same name. */
public final class y50 extends ss2 {
    /** No overrides. */
    public static final y50 DEFAULT = new y50(Collections.EMPTY_MAP, 0);

    public final int C;

    public y50(x50 builder) {
        this(builder.H, builder.C);
    }

    private y50(Map overrides, int c) {
        super(overrides);
        this.C = c;
    }
}
