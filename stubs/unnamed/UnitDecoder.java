// Stand-in for glide's pass-through resource decoders that MediaUtils.buildGlideRegistry creates
// under this renamed name: kind 0 FileDecoder, 1 UnitBitmapDecoder, 2 UnitDrawableDecoder.
package unnamed;

/** A decoder that hands its source on as the resource, by kind. */
public final class UnitDecoder {
    public final byte kind;

    public UnitDecoder(byte kind) {
        this.kind = kind;
    }
}
