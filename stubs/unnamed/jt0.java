// Stand-in for media3 HLS's HlsMediaPlaylist.SegmentBase under the renamed name jt0: what every
// playlist segment or part has (URI, init segment, duration, timing, encryption, byte range).
// Segments compare by their start time against a time in microseconds.
package unnamed;

/** The common fields of an HLS segment or part. */
public class jt0 implements Comparable<Long> {
    public final String url;
    public final HlsSegment initializationSegment;
    public final long durationUs;
    public final int relativeDiscontinuitySequence;
    public final long relativeStartTimeUs;
    public final DrmInitInfo drmInitData;
    public final String fullSegmentEncryptionKeyUri;
    public final String encryptionIV;
    public final long byteRangeOffset;
    public final long byteRangeLength;
    public final boolean hasGapTag;

    public jt0(String url, HlsSegment initializationSegment, long durationUs, int relativeDiscontinuitySequence,
               long relativeStartTimeUs, DrmInitInfo drmInitData, String fullSegmentEncryptionKeyUri,
               String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
        this.url = url;
        this.initializationSegment = initializationSegment;
        this.durationUs = durationUs;
        this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
        this.relativeStartTimeUs = relativeStartTimeUs;
        this.drmInitData = drmInitData;
        this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
        this.encryptionIV = encryptionIV;
        this.byteRangeOffset = byteRangeOffset;
        this.byteRangeLength = byteRangeLength;
        this.hasGapTag = hasGapTag;
    }

    @Override
    public int compareTo(Long startTimeUs) {
        return Long.compare(relativeStartTimeUs, startTimeUs);
    }
}
