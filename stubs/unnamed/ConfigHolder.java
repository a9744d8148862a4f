// Stand-in for media3's TrackSelectionOverride as the code keeps an audio choice (the chosen track
// ids and its label), used under this renamed name.
package unnamed;

/** A chosen track: its ids and the label shown for it. */
public class ConfigHolder {
    public final String[] ids;
    public final String label;
    public final int trackTypeFlags;

    public ConfigHolder(String[] ids, String label, int trackTypeFlags) {
        this.ids = ids;
        this.label = label;
        this.trackTypeFlags = trackTypeFlags;
    }
}
