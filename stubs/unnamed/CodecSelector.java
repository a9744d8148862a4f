// Stand-in for media3's MediaCodecSelector (androidx.media3.exoplayer.mediacodec.MediaCodecSelector),
// which the code implements under this renamed name: the decoders a video or audio renderer may use.
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException;

import java.util.List;

/** Chooses the decoders, best first, for a MIME type. */
public interface CodecSelector {
    List getDecoderInfos(String mimeType, boolean requiresSecure, boolean requiresTunneling) throws DecoderQueryException;
}
