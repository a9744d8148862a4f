// Stand-in for media3's DefaultTrackSelector.Parameters, which the code hands under this renamed
// name to each track candidate it builds; the code reads no member of it here.
package unnamed;

/** The track selection constraints a candidate is judged by. */
public class TrackParameters {
}
