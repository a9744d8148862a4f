/*
 * Defines the contract a chunk-based loader uses to ask for seek adjustments, the next chunk to
 * load, a preferred queue size, and whether to cancel or retry a load, with a final release()
 * call.
 */
package unnamed;

import java.util.List;

public interface ChunkSource {
    long getAdjustedSeekPositionUs(long positionUs, PlayerState playerState);

    void getNextChunk(LoadState loadState, long positionUs, List queue, NextChunkHolder holder);

    int getPreferredQueueSize(long positionUs, List queue);

    void maybeThrowError();

    void onChunkLoaded(BaseChunk chunk);

    boolean onChunkLoadError(BaseChunk chunk, boolean cancelable, LoadFailure failure, RetryPolicy policy);

    void release();

    boolean shouldCancelChunkLoad(long positionUs, BaseChunk chunk, List queue);
}
