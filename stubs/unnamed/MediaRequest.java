// Stand-in for media3's DASH Representation (androidx.media3.exoplayer.dash.manifest
// .Representation), passed under this renamed name when a segment URL is asked for; the segment
// index code reads no member of it.
package unnamed;

/** The representation a segment belongs to. */
public class MediaRequest {
}
