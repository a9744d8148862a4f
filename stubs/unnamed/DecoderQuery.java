// Stand-in for media3's MediaCodecUtil (androidx.media3.exoplayer.mediacodec.MediaCodecUtil),
// which the code calls under this renamed name to list the device's decoders for a MIME type.
// It asks the platform's MediaCodecList.
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists decoders by MIME type. */
public final class DecoderQuery {
    private DecoderQuery() {
    }

    /**
     * The decoders for mimeType, in the platform's order, keeping only secure decoders when
     * requiresSecure and only tunneling ones when requiresTunneling.
     */
    public static List<CodecInfo> getDecoderInfos(String mimeType, boolean requiresSecure, boolean requiresTunneling)
            throws DecoderQueryException {
        List<CodecInfo> decoders = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }
                MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                boolean secure = capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
                boolean tunneling = capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback);
                if ((!requiresSecure || secure) && (!requiresTunneling || tunneling)) {
                    decoders.add(new CodecInfo(info.getName(), mimeType, capabilities));
                }
            }
        }
        return Collections.unmodifiableList(decoders);
    }

    /** The same list as getDecoderInfos. */
    public static List<CodecInfo> queryDecoders(String mimeType, boolean requiresSecure, boolean requiresTunneling)
            throws DecoderQueryException {
        return getDecoderInfos(mimeType, requiresSecure, requiresTunneling);
    }
}
