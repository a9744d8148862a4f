// Stand-in for several library objects the code creates under this one renamed name, chosen by
// kind: 14 is glide's BitmapPoolAdapter (a bitmap pool that keeps nothing); create(String) is the
// MAC factory of smbj's security provider; 17 is glide's ByteBufferEncoder, and IDENTITY and
// DEFAULT are described at their fields.
package unnamed;

import android.graphics.Bitmap;

/** Library helper objects by kind. */
public final class CornerTreatment {
    public final byte kind;

    /** Kind 19, glide's UnitModelLoader.Factory: a model is its own data (MediaUtils.buildGlideRegistry). */
    public static final CornerTreatment IDENTITY = new CornerTreatment((byte) 19);
    /** Kind 20, the default handler MediaUtils.newCallbackWrapper delivers callbacks through. */
    public static final CornerTreatment DEFAULT = new CornerTreatment((byte) 20);

    public CornerTreatment(byte kind) {
        this.kind = kind;
    }

    /** Takes a bitmap back; the pool keeps nothing, so it is recycled at once. */
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    /** A MAC for the algorithm name of a key (HmacSHA256, AesCmac, ...). */
    public static MessageAuthenticator create(String algorithm) {
        return new MessageAuthenticator(algorithm);
    }
}
