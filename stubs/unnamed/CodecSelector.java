// Stand-in for media3's MediaCodecSelector (androidx.media3.exoplayer.mediacodec.MediaCodecSelector),
// which the code implements under this renamed name: the decoders a video or audio renderer may use.
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException;

import java.util.List;

/** Chooses the decoders, best first, for a MIME type. */
public interface CodecSelector {
    List getDecoderInfos(String mimeType, boolean requiresSecure, boolean requiresTunneling) throws DecoderQueryException;

    /**
     * The MIME type of the decoders that can also play the format (media3's
     * MediaCodecUtil.getAlternativeCodecMimeType): for Dolby Vision the base layer's codec by the
     * codecs string (dvhe/dvh1 HEVC, dvav/dva1 AVC, dav1 AV1), for E-AC-3 JOC plain E-AC-3; else
     * null. The mapping is the same for secure decoders.
     */
    static String alternativeMimeType(FormatInfo format, boolean secure) {
        String mime = format.sampleMimeType;
        if ("audio/eac3-joc".equals(mime)) {
            return "audio/eac3";
        }
        if (!"video/dolby-vision".equals(mime) || format.codecs == null) {
            return null;
        }
        String codecs = format.codecs;
        if (codecs.startsWith("dvhe") || codecs.startsWith("dvh1")) {
            return "video/hevc";
        }
        if (codecs.startsWith("dvav") || codecs.startsWith("dva1")) {
            return "video/avc";
        }
        if (codecs.startsWith("dav1")) {
            return "video/av01";
        }
        return null;
    }
}
