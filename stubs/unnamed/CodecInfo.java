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

    /**
     * Whether the decoder can play the format: video by its size (and frame rate when known),
     * audio by its sample rate and channel count; with checkProfile also its codec profile. A
     * decoder without known capabilities is taken to play it.
     */
    public boolean isFormatSupported(android.content.Context context, FormatInfo format, boolean checkProfile) {
        if (checkProfile && !supportsProfile(format)) {
            return false;
        }
        if (capabilities == null) {
            return true;
        }
        android.media.MediaCodecInfo.VideoCapabilities video = capabilities.getVideoCapabilities();
        if (video != null && format.width > 0 && format.height > 0) {
            if (format.frameRate > 0) {
                return video.areSizeAndRateSupported(format.width, format.height, format.frameRate);
            }
            return video.isSizeSupported(format.width, format.height);
        }
        android.media.MediaCodecInfo.AudioCapabilities audio = capabilities.getAudioCapabilities();
        if (audio != null) {
            if (format.sampleRate > 0 && !audio.isSampleRateSupported(format.sampleRate)) {
                return false;
            }
            return format.channelCount <= 0 || format.channelCount <= audio.getMaxInputChannelCount();
        }
        return true;
    }

    /**
     * Whether the decoder lists the profile the format's codecs string names (AVC avc1/avc3 and
     * HEVC hvc1/hev1); formats without a known profile, and decoders without known capabilities,
     * pass.
     */
    public boolean supportsProfile(FormatInfo format) {
        if (capabilities == null || format.codecs == null) {
            return true;
        }
        int profile = profileOf(format.codecs);
        if (profile < 0) {
            return true;
        }
        for (android.media.MediaCodecInfo.CodecProfileLevel level : capabilities.profileLevels) {
            if (level.profile == profile) {
                return true;
            }
        }
        return false;
    }

    /** The MediaCodecInfo profile constant a codecs string names, or -1. */
    private static int profileOf(String codecs) {
        String[] parts = codecs.split("\\.");
        try {
            if ((parts[0].equals("avc1") || parts[0].equals("avc3")) && parts.length > 1 && parts[1].length() >= 2) {
                switch (Integer.parseInt(parts[1].substring(0, 2), 16)) {
                    case 0x42: return android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
                    case 0x4D: return android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
                    case 0x58: return android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileExtended;
                    case 0x64: return android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
                    case 0x6E: return android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10;
                    case 0x7A: return android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422;
                    case 0xF4: return android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444;
                    default: return -1;
                }
            }
            if ((parts[0].equals("hvc1") || parts[0].equals("hev1")) && parts.length > 1) {
                String p = parts[1].replaceAll("^[A-C]", "");
                switch (Integer.parseInt(p)) {
                    case 1: return android.media.MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
                    case 2: return android.media.MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
                    default: return -1;
                }
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return -1;
    }
}
