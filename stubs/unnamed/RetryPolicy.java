// Stand-in for media3's LoadErrorHandlingPolicy (androidx.media3.exoplayer.upstream
// .LoadErrorHandlingPolicy), handed to a ChunkSource under this renamed name.
package unnamed;

/** Decides how failed loads are retried. */
public interface RetryPolicy {
    /** Milliseconds to wait before retrying, or -9223372036854775807 to give up. */
    long getRetryDelayMsFor(LoadFailure failure);
}
