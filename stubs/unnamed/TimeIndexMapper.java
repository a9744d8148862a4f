// Stand-in for the media3 mapping from a time to a frame or tile index, which the code implements
// under this renamed name.
package unnamed;

/** Maps a time to an index. */
public interface TimeIndexMapper {
    long timeToIndex(long timeUs);
}
