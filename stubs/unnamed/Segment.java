// Stand-in for media3's TrackSelectionParameters in the role the code gives it under this renamed
// name: the settings a listener is told about when they change; it reads no member here.
package unnamed;

/** The player's track selection settings. */
public final class Segment {
}
