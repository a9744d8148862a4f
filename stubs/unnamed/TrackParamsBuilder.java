// Stand-in for media3's TrackSelectionParameters.Builder, used under this renamed name.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds TrackSelectionParams; an override replaces the one for the same group. */
public final class TrackParamsBuilder {
    private final Map<TrackGroupInfo, TrackOverride> overrides = new LinkedHashMap<>();

    public TrackParamsBuilder(TrackSelectionParams from) {
        for (Object o : from.overrides.valuesView()) {
            TrackOverride override = (TrackOverride) o;
            overrides.put(override.group, override);
        }
    }

    public TrackParamsBuilder clearOverrides() {
        overrides.clear();
        return this;
    }

    public TrackParamsBuilder addOverride(TrackOverride override) {
        overrides.put(override.group, override);
        return this;
    }

    public TrackSelectionParams build() {
        return new TrackSelectionParams(new OverrideMap(overrides));
    }
}
