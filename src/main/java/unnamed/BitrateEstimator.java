/*
 * Estimates throughput from timed transfers. Calls to start and end bracket each transfer, and
 * time is counted only while at least one transfer is active. getBitrate turns that time into a
 * smoothed rate.
 */
package unnamed;

public final class BitrateEstimator {
    private static final float NEW_ELEMENT_WEIGHT = 0.3F;
    private static final float EXISTING_ELEMENT_WEIGHT = 0.7F;
    private static final long ELAPSED_MILLIS_FOR_ESTIMATE = 250L;

    // Accumulators
    public long accumulatedTime;
    public long byteCount;
    public int activeCount;
    public long startTime;

    // Cached estimate
    public float bitrate;
    public long lastByteCount;
    public long lastMeasureTime;

    public synchronized void start() {
        // Only the first of several overlapping transfers records a start time, so parallel
        // transfers share one clock.
        if (activeCount++ == 0) {
            startTime = System.nanoTime();
        }
    }

    public synchronized void end(int bytes) {
        if (bytes > 0) byteCount += (long)bytes;
        // Time is added only when the last active transfer ends, and byte counts of zero or less
        // are ignored.
        if (--activeCount == 0) accumulatedTime += System.nanoTime() - startTime;
    }

    public synchronized float getBitrate() {
        long currentTime = accumulatedTime;
        long deltaTime = currentTime - lastMeasureTime;

        // A new sample is taken only after 250,000,000 ns of active time. For example, 1,000,000
        // bytes over that span gives 8e6 * 1000 / 2.5e8 = 32, a rate in megabits per second.
        if (deltaTime >= ELAPSED_MILLIS_FOR_ESTIMATE * 1000000L) {
            long currentBytes = byteCount;
            float instantaneousRate = (currentBytes - lastByteCount) * 8.0F * 1000.0F / deltaTime;

            // A zero estimate takes the first sample as it is; later samples are blended as 0.7
            // old plus 0.3 new.
            bitrate = bitrate == 0.0F ? instantaneousRate :
                    EXISTING_ELEMENT_WEIGHT * bitrate + NEW_ELEMENT_WEIGHT * instantaneousRate;

            lastMeasureTime = currentTime;
            lastByteCount = currentBytes;
        }

        return bitrate;
    }
}
