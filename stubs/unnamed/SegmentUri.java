// Stand-in for media3's RangedUri (androidx.media3.exoplayer.dash.manifest.RangedUri) under the
// second renamed name the code gives it: the URI of one listed DASH segment.
package unnamed;

/** A segment's URI and byte range. */
public class SegmentUri extends SeekPoints {
    public SegmentUri(String referenceUri, long start, long length) {
        super(referenceUri, start, length);
    }
}
