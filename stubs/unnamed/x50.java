// Stand-in for media3's DefaultTrackSelector.Parameters.Builder under its renamed name.
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** Builds y50: H holds the overrides by group, C the text selection flag. */
public final class x50 {
    public final HashMap H;
    public int C;

    public x50(y50 parameters) {
        this.H = new LinkedHashMap(parameters.H.map);
        this.C = parameters.C;
    }

    /** Sets the override for its group's type, replacing any for that type (media3's setOverrideForType). */
    public final x50 i(os2 override) {
        this.H.values().removeIf(o -> ((os2) o).a.c == override.a.c);
        this.H.put(override.a, override);
        return this;
    }
}
