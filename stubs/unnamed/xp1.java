// Stand-in for media3's Player.PositionInfo under its renamed name: an item index and a position.
package unnamed;

/** Position of a discontinuity: item c at index b, position f in ms. */
public final class xp1 {
    public final int b;
    public final v91 c;
    public final long f;

    public xp1(int mediaItemIndex, v91 mediaItem, long positionMs) {
        this.b = mediaItemIndex;
        this.c = mediaItem;
        this.f = positionMs;
    }
}
