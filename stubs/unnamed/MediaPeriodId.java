// Stand-in for media3's MediaSource.MediaPeriodId (androidx.media3.exoplayer.source.MediaSource
// .MediaPeriodId), which the code passes under this renamed name: which period of the timeline,
// and which ad in it, a load or event is for.
package unnamed;

import java.util.Objects;

/** Identifies a media period: its period uid, its ad position (-1 when none) and window sequence. */
public final class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;
    public final int nextAdGroupIndex;

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    /** A period that is not an ad. */
    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        this(periodUid, -1, -1, windowSequenceNumber, -1);
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPeriodId)) {
            return false;
        }
        MediaPeriodId o = (MediaPeriodId) obj;
        return Objects.equals(periodUid, o.periodUid) && adGroupIndex == o.adGroupIndex
                && adIndexInAdGroup == o.adIndexInAdGroup && windowSequenceNumber == o.windowSequenceNumber
                && nextAdGroupIndex == o.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, nextAdGroupIndex);
    }
}
