// Stand-in for media3's TrackSelectionParameters, used under this renamed name in the media
// session's player commands: the track overrides a controller asks for.
package unnamed;

import java.util.LinkedHashMap;

/** Track selection parameters; changed through buildUpon. */
public final class TrackSelectionParams {
    public final OverrideMap overrides;

    public TrackSelectionParams(OverrideMap overrides) {
        this.overrides = overrides;
    }

    /** A builder holding these parameters. */
    public TrackParamsBuilder buildUpon() {
        return new TrackParamsBuilder(this);
    }

    /** Parameters with no overrides. */
    public static TrackSelectionParams defaults() {
        return new TrackSelectionParams(new OverrideMap(new LinkedHashMap<>()));
    }
}
