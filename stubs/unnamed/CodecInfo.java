// Stand-in for media3's MediaCodecInfo (androidx.media3.exoplayer.mediacodec.MediaCodecInfo),
// which the code calls under this renamed name: one decoder of the device and what it plays.
package unnamed;

import android.media.MediaCodecInfo.CodecCapabilities;

/** A decoder: its name, the MIME type it was found for, and its capabilities (may be null). */
public final class CodecInfo {
    public final String name;
    public final String mimeType;
    public final CodecCapabilities capabilities;

    public CodecInfo(String name, String mimeType, CodecCapabilities capabilities) {
        this.name = name;
        this.mimeType = mimeType;
        this.capabilities = capabilities;
    }
}
