// Stand-in for media3's BinarySearchSeeker.SeekOperationParams byte estimate under this renamed
// name: where a binary-search seek starts looking for a target time.
package unnamed;

/** The byte position a binary-search seek tries first. */
public final class SeekUtil {
    private SeekUtil() {
    }

    /**
     * Interpolates the byte position of targetTime between the floor and ceiling (time, byte)
     * points, stepped back by one approximate frame and kept inside [floorByte, ceilingByte - 1].
     */
    public static long computeSeekPosition(long targetTime, long floorTime, long ceilingTime, long floorByte, long ceilingByte, long bytesPerFrame) {
        if (floorByte + 1 >= ceilingByte || floorTime + 1 >= ceilingTime) {
            return floorByte;
        }
        double bytesPerTime = (double) (ceilingByte - floorByte) / (ceilingTime - floorTime);
        long estimate = floorByte + (long) ((targetTime - floorTime) * bytesPerTime) - bytesPerFrame;
        return Math.max(floorByte, Math.min(estimate, ceilingByte - 1));
    }
}
