// Stand-in for media3's Loader.LoadErrorAction, used under this renamed name.
package unnamed;

/** Whether a failed load is retried, and after how long. */
public final class RetryDecision {
    public final boolean retry;
    public final long retryDelayMs;

    public RetryDecision(boolean retry, long retryDelayMs) {
        this.retry = retry;
        this.retryDelayMs = retryDelayMs;
    }
}
