package unnamed;

import androidx.media3.common.C;

import java.util.List;

public final class it0 extends jt0 {
    public final String w;
    public final lx0 x;

    public it0(String mediaItem, it0 parent, String label, long windowOffset, int windowDurationUs, long trackCount, DrmInitInfo durationUs, String localConfigurationPairs, String mimeType, long endPositionUs, long avSyncLatencyMs, boolean defaultStartPositionUs, List volumeRampUpMs) {
        super(mediaItem, parent, windowOffset, windowDurationUs, trackCount, durationUs, localConfigurationPairs, mimeType, endPositionUs, avSyncLatencyMs, defaultStartPositionUs);
        this.w = label;
        this.x = lx0.l(volumeRampUpMs);
    }

    /**
     * Uses no parent and an empty label. Its two long arguments fill the tenth and eleventh slots
     * of the full constructor, not the fourth and fifth.
     */
    public it0(String mediaItem, long windowOffset, long windowDurationUs, String localConfigurationPairs, String mimeType) {
        this(mediaItem, null, "", 0, -1, C.TIME_UNSET, null, localConfigurationPairs, mimeType, windowOffset, windowDurationUs, false, x02.p);
    }
}
