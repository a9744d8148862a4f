/*
 * Immutable value key built from a MetadataDeleter's four fields, with equality and hashing over
 * all four.
 */
package unnamed;

import j$.util.Objects;

public final class MediaPeriodKey {
    public final KeyInfo keyInfo;
    public final Metadata timeline;
    public final MediaPeriodId periodId;
    public final FormatInfo source;

    public MediaPeriodKey(MetadataDeleter builder) {
        this.source = (FormatInfo) builder.source;
        this.keyInfo = (KeyInfo) builder.keyInfo;
        this.timeline = (Metadata) builder.timeline;
        this.periodId = (MediaPeriodId) builder.periodId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPeriodKey)) {
            return false;
        }
        MediaPeriodKey other = (MediaPeriodKey) obj;
        // source and timeline are compared directly and must be non-null; keyInfo and periodId may
        // be null, and two nulls count as equal.
        return this.source.equals(other.source) && Objects.equals(this.keyInfo, other.keyInfo) && this.timeline.equals(other.timeline) && Objects.equals(this.periodId, other.periodId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null keyInfo or periodId adds 0, which keeps hashing consistent with equals. The
        // weights are source 31^4, keyInfo 31^2, timeline 31 and periodId 1, so source 1, timeline
        // 1 and the rest null gives 923521 + 31 = 923552; overflow wraps.
        int hashCode = this.source.hashCode() * 961;
        KeyInfo keyInfo = this.keyInfo;
        int hashCode2 = (this.timeline.hashCode() + ((hashCode + (keyInfo == null ? 0 : keyInfo.hashCode())) * 31)) * 31;
        MediaPeriodId periodId = this.periodId;
        return hashCode2 + (periodId != null ? periodId.hashCode() : 0);
    }
}
