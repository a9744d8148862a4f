// Stand-in for the immutable map of track overrides in media3's TrackSelectionParameters
// (group -> override), used under this renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Track overrides by track group, in the order they were added; cannot be changed. */
public final class OverrideMap {
    private final Map<TrackGroupInfo, TrackOverride> map;

    public OverrideMap(Map<TrackGroupInfo, TrackOverride> overrides) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(overrides));
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    /** The overrides, in order. */
    public Collection valuesView() {
        return new ArrayList<>(map.values());
    }
}
