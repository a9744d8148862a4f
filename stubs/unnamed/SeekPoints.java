// Stand-in for media3's RangedUri (androidx.media3.exoplayer.dash.manifest.RangedUri), which the
// DASH segment index code uses under this renamed name: a byte range of a URI.
package unnamed;

/** {@code length} bytes from {@code start} of the URI (length -1: to the end). */
public class SeekPoints {
    public final String referenceUri;
    public final long start;
    public final long length;

    public SeekPoints(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }

    @Override
    public String toString() {
        return "RangedUri(" + referenceUri + ", start=" + start + ", length=" + length + ")";
    }
}
