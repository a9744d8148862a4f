// Stand-in for media3's CryptoInfo (androidx.media3.decoder.CryptoInfo), which the code reads under
// this renamed name: the encryption data of one input buffer, as the platform's CryptoInfo.
package unnamed;

import android.media.MediaCodec;

/** Encryption data of a sample. */
public final class Buffer2 {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
