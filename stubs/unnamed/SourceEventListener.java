// Stand-in for media3's MediaSourceEventListener, used under this renamed name in the role where a
// source's event dispatcher reports the data it loads.
package unnamed;

/** Told about data a media source loaded for a period. */
public interface SourceEventListener {
    void onLoadEvent(int windowIndex, MediaPeriodId periodId, MediaLoadInfo loadInfo);
}
