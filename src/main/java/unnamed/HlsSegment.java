package unnamed;

import androidx.media3.common.C;

import java.util.List;

/** An HLS media playlist segment: the common fields, its title and its parts. */
public final class HlsSegment extends jt0 {
    public final String title;
    public final lx0 parts;

    public HlsSegment(String url, HlsSegment initializationSegment, String title, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitInfo drmInitData, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, List parts) {
        super(url, initializationSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, drmInitData, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, hasGapTag);
        this.title = title;
        this.parts = lx0.l(parts);
    }

    /** An initialization segment: no parent, an empty title and no parts. */
    public HlsSegment(String url, long byteRangeOffset, long byteRangeLength, String fullSegmentEncryptionKeyUri, String encryptionIV) {
        this(url, null, "", 0, -1, C.TIME_UNSET, null, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, false, x02.p);
    }
}
