// Stand-in for media3's DefaultBandwidthMeter under the name the code uses: the bitrate estimate,
// its samples and the network it was made on. The initial estimate per network type comes from
// media3's own default tables (the middle country group).
package unnamed;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.CopyOnWriteArrayList;

/** Estimates the bitrate from the bytes transferred. */
public final class BandwidthEstimator {
    public final Context context;
    public final Clock clock;
    /** Whether the estimate starts over when the network type changes. */
    public final boolean resetOnChange;
    public final SlidingWindow percentile = new SlidingWindow();
    /** Told each bandwidth sample. */
    public final CopyOnWriteArrayList<BandwidthMeter.EventListener> listeners = new CopyOnWriteArrayList<>();
    public int networkType;
    public String countryCode;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTime;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsed;
    private long lastReportedBitrate = Long.MIN_VALUE;

    public BandwidthEstimator(Context context, Clock clock, boolean resetOnChange) {
        this.context = context;
        this.clock = clock;
        this.resetOnChange = resetOnChange;
        this.bitrateEstimate = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    /** The initial bitrate estimate for a network type, in bits per second. */
    public long resolveType(int networkType) {
        ImmutableList<Long> table;
        switch (networkType) {
            case C.NETWORK_TYPE_WIFI:
            case C.NETWORK_TYPE_ETHERNET:
                table = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI;
                break;
            case C.NETWORK_TYPE_2G:
                table = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G;
                break;
            case C.NETWORK_TYPE_3G:
                table = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G;
                break;
            case C.NETWORK_TYPE_4G:
                table = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G;
                break;
            case C.NETWORK_TYPE_5G_NSA:
                table = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA;
                break;
            case C.NETWORK_TYPE_5G_SA:
                table = DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_SA;
                break;
            default:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
        return table.get(table.size() / 2);
    }

    /**
     * Tells the listeners of a sample: elapsedMs and bytes transferred, and the estimate after it.
     * A sample with no time, no bytes and an unchanged estimate is not reported.
     */
    public void reportSegment(int elapsedMs, long bytes, long bitrate) {
        if (elapsedMs == 0 && bytes == 0 && bitrate == lastReportedBitrate) {
            return;
        }
        lastReportedBitrate = bitrate;
        for (BandwidthMeter.EventListener listener : listeners) {
            listener.onBandwidthSample(elapsedMs, bytes, bitrate);
        }
    }
}
