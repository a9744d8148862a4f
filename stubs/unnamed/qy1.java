// Stand-in for media3's RangedUri (androidx.media3.exoplayer.dash.manifest.RangedUri), which the
// code builds under this shortened name: a byte range of a segment.
package unnamed;

/** A byte range: start offset and length, with an optional reference URI. */
public final class qy1 {
    public final long start;
    /** Length in bytes, -1 if unbounded. */
    public final long length;
    public final String referenceUri;

    public qy1(long start, long length, String referenceUri) {
        this.start = start;
        this.length = length;
        this.referenceUri = referenceUri;
    }
}
