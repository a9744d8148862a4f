/*
 * Sits in a sample-sink chain and may rewrite a track format before passing it on. Dolby Vision
 * formats whose codecs string starts with "dav1." become plain AV1 when no decoder reports the
 * needed profile. The decoder scan runs only while DecoderSupportCache holds no answer, and its
 * result is stored there for later formats. Every format, changed or not, ends at the parent's
 * maybeRemapFormat.
 */
package unnamed;

import android.media.MediaCodecInfo;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException;

import java.util.Iterator;

public final class DolbyVisionFormatRemapper extends ForwardingSampleSink {
    public DolbyVisionFormatRemapper(TrackOutput sampleSink) {
        super(sampleSink);
    }

    @Override
    public final void maybeRemapFormat(FormatInfo formatInfo) {
        String codecs;
        if ("video/dolby-vision".equals(formatInfo.sampleMimeType) && (codecs = formatInfo.codecs) != null && codecs.startsWith("dav1.")) {
            // A null cache means no scan has run yet, and any stored answer, true or false, skips
            // the scan.
            Boolean cached = DecoderSupportCache.dolbyVisionAv1Supported;
            boolean supported = false;
            if (cached != null) {
                supported = cached.booleanValue();
            } else {
                try {
                    Iterator it = DecoderQuery.queryDecoders("video/dolby-vision", false, false).iterator();
                    boolean found = false;
                    while (it.hasNext()) {
                        MediaCodecInfo.CodecCapabilities codecCapabilities = ((CodecInfo) it.next()).capabilities;
                        MediaCodecInfo.CodecProfileLevel[] profileLevels;
                        // A decoder with no capabilities or no profile list counts as offering no
                        // profiles.
                        if (codecCapabilities == null || (profileLevels = codecCapabilities.profileLevels) == null) {
                            profileLevels = new MediaCodecInfo.CodecProfileLevel[0];
                        }
                        for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
                            // Any decoder listing profile value 1024 makes the result true.
                            found |= profileLevel.profile == 1024;
                        }
                    }
                    supported = found;
                } catch (DecoderQueryException | RuntimeException e) {
                    // a failed query counts as unsupported
                }
                // The result is cached, including false after a failed query, so the query is not
                // repeated.
                DecoderSupportCache.dolbyVisionAv1Supported = Boolean.valueOf(supported);
            }
            if (!supported) {
                LayoutUtils.logWarning("Dolby Vision " + formatInfo.codecs + " offered as AV1: no profile 10 decoder here");
                FormatBuilder formatBuilderA = formatInfo.toBuilder();
                formatBuilderA.sampleMimeType = StringUtil.normalizeMimeType("video/av01");
                // Clearing codecs leaves only the AV1 MIME type to describe the track.
                formatBuilderA.codecs = null;
                formatInfo = new FormatInfo(formatBuilderA);
            }
        }
        super.maybeRemapFormat(formatInfo);
    }
}
