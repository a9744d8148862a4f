// Stand-in for media3's MediaLoadData (androidx.media3.exoplayer.source.MediaLoadData), used under
// this renamed name: what kind of data a load brought and for which track.
package unnamed;

/** The data of one load: its data type, track type and format, and the media time it covers. */
public final class MediaLoadInfo {
    public final int dataType;
    public final int trackType;
    public final FormatInfo trackFormat;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaLoadInfo(int dataType, int trackType, FormatInfo trackFormat, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
