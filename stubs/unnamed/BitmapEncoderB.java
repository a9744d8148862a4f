// Stand-in for glide's BitmapEncoder, which MediaUtils.buildGlideRegistry creates under this
// renamed name.
package unnamed;

/** Writes bitmaps to the disk cache, buffering through the array pool. */
public final class BitmapEncoderB {
    public final BufferPool arrayPool;

    public BitmapEncoderB(BufferPool arrayPool) {
        this.arrayPool = arrayPool;
    }
}
