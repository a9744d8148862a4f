// Stand-in for media3's TrackSelectionParameters under its renamed name: the overrides the player
// applies when choosing tracks.
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Track selection parameters: H holds the overrides by group. */
public class ss2 {
    public final Overrides H;

    public ss2(Map overrides) {
        this.H = new Overrides(new LinkedHashMap(overrides));
    }

    /** The overrides, keyed by track group. f_3() gives their values. */
    public static final class Overrides {
        public final Map map;

        Overrides(Map map) {
            this.map = map;
        }

        public final Values f_3() {
            return new Values(this.map.values());
        }
    }

    /** The override values; i_3() iterates them. */
    public static final class Values {
        public final Collection values;

        Values(Collection values) {
            this.values = values;
        }

        public final Iterator i_3() {
            return this.values.iterator();
        }
    }
}
