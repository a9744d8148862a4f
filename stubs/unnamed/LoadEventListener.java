// Stand-in for media3's MediaSourceEventListener / DrmSessionEventListener, used under this renamed
// name.
package unnamed;

/** Told about load events and errors of a media period. */
public interface LoadEventListener {
    void onLoadEvent(int windowIndex, MediaPeriodId periodId, LoadException load);

    void onError(int windowIndex, MediaPeriodId periodId, Exception error);

    /** A load failed (media3's onLoadError); listeners that do not care ignore it. */
    default void onLoadError(int windowIndex, MediaPeriodId periodId, LoadInfo loadInfo, MediaInfo mediaInfo, java.io.IOException error, boolean wasCanceled) {
    }
}
