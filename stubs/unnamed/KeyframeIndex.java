// Stand-in for media3's BinarySearchSeeker.SeekTimestampConverter under this renamed name: turns
// a seek time into the target value a binary-search seek map interpolates on.
package unnamed;

/** Converts a seek time to the target time used to estimate a byte position. */
public interface KeyframeIndex {
    long getKeyframeTime(long timeUs);
}
