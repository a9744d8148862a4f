/*
 * Captures one load error and replays it to a LoadEventListener through onLoadError.
 */
package unnamed;

import java.io.IOException;

public final class PeriodCallback implements ThrowingConsumer {
    public final boolean canRetry;
    public final IOException error;
    public final ListenerTarget holder;
    public final LoadInfo loadInfo;
    public final MediaInfo mediaInfo;

    /**
     * Window index and period ID are read from holder when accept runs, not when the callback is
     * built, so later changes to holder show up. The loadInfo, mediaInfo, error and canRetry
     * values stay fixed from construction.
     */
    @Override // unnamed.ThrowingConsumer
    public final void accept(Object obj) {
        ((LoadEventListener) obj).onLoadError(this.holder.windowIndex, (MediaPeriodId) this.holder.periodId, this.loadInfo, this.mediaInfo, this.error, this.canRetry);
    }

    public PeriodCallback(ListenerTarget holder, LoadInfo loadInfo, MediaInfo mediaInfo, IOException error, boolean canRetry) {
        this.holder = holder;
        this.loadInfo = loadInfo;
        this.mediaInfo = mediaInfo;
        this.error = error;
        this.canRetry = canRetry;
    }
}
