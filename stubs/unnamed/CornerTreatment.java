// Stand-in for several library objects the code creates under this one renamed name, chosen by
// kind: 14 is glide's BitmapPoolAdapter (a bitmap pool that keeps nothing); create(String) is the
// MAC factory of smbj's security provider.
package unnamed;

import android.graphics.Bitmap;

/** Library helper objects by kind. */
public final class CornerTreatment {
    public final byte kind;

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
