// Stand-in for media3's Format (androidx.media3.common.Format), which the code calls under this
// renamed name with its values as public fields. Immutable; made from a FormatBuilder.
package unnamed;

import androidx.media3.common.ColorInfo;

import java.util.Objects;

/** Format of a track or sample stream. Unknown numbers are -1, unknown strings null. */
public final class FormatInfo {
    public final String id;
    public final String label;
    public final String language;
    public final String containerMimeType;
    public final String sampleMimeType;
    /** The sample MIME type, under the name some callers read it by. */
    public final String mimeType;
    public final String codecs;
    public final int averageBitrate;
    public final int peakBitrate;
    /** The peak bitrate if known, else the average bitrate, else -1. */
    public final int bitrate;
    public final int maxInputSize;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int encoding;
    public final int extraValue;
    public final int selectionFlags;
    public final int roleFlags;
    public final DrmInitInfo drmInitData;
    public final ColorInfo colorInfo;
    public final int rotationDegrees;
    public final androidx.media3.common.Metadata metadata;

    public FormatInfo(FormatBuilder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.mimeType = builder.sampleMimeType;
        this.codecs = builder.codecs;
        this.averageBitrate = builder.averageBitrate;
        this.peakBitrate = builder.peakBitrate;
        this.bitrate = builder.bitrate != -1 ? builder.bitrate
                : builder.peakBitrate != -1 ? builder.peakBitrate : builder.averageBitrate;
        this.maxInputSize = builder.maxInputSize;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.encoding = builder.encoding;
        this.extraValue = builder.extraValue;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.drmInitData = builder.drmInitData;
        this.colorInfo = builder.colorInfo;
        this.rotationDegrees = builder.rotationDegrees;
        this.metadata = builder.metadata;
    }

    /** A builder holding this format's values. */
    public FormatBuilder toBuilder() {
        FormatBuilder b = new FormatBuilder();
        b.id = id;
        b.label = label;
        b.language = language;
        b.containerMimeType = containerMimeType;
        b.sampleMimeType = sampleMimeType;
        b.codecs = codecs;
        b.averageBitrate = averageBitrate;
        b.peakBitrate = peakBitrate;
        b.maxInputSize = maxInputSize;
        b.width = width;
        b.height = height;
        b.frameRate = frameRate;
        b.channelCount = channelCount;
        b.sampleRate = sampleRate;
        b.encoding = encoding;
        b.extraValue = extraValue;
        b.selectionFlags = selectionFlags;
        b.roleFlags = roleFlags;
        b.drmInitData = drmInitData;
        b.colorInfo = colorInfo;
        b.rotationDegrees = rotationDegrees;
        b.metadata = metadata;
        return b;
    }

    /** One-line summary for logs and reports: id, MIME types, codecs, bitrate, size, audio. */
    public static String describe(FormatInfo format) {
        if (format == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("id=").append(format.id);
        sb.append(", mimeType=").append(format.sampleMimeType);
        if (format.containerMimeType != null) {
            sb.append(", container=").append(format.containerMimeType);
        }
        if (format.codecs != null) {
            sb.append(", codecs=").append(format.codecs);
        }
        if (format.bitrate != -1) {
            sb.append(", bitrate=").append(format.bitrate);
        }
        if (format.width != -1 && format.height != -1) {
            sb.append(", res=").append(format.width).append('x').append(format.height);
        }
        if (format.frameRate != -1f) {
            sb.append(", fps=").append(format.frameRate);
        }
        if (format.channelCount != -1) {
            sb.append(", channels=").append(format.channelCount);
        }
        if (format.sampleRate != -1) {
            sb.append(", sample_rate=").append(format.sampleRate);
        }
        if (format.language != null) {
            sb.append(", language=").append(format.language);
        }
        if (format.label != null) {
            sb.append(", label=").append(format.label);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormatInfo)) {
            return false;
        }
        FormatInfo o = (FormatInfo) obj;
        return averageBitrate == o.averageBitrate && peakBitrate == o.peakBitrate
                && maxInputSize == o.maxInputSize && width == o.width && height == o.height
                && Float.compare(frameRate, o.frameRate) == 0 && channelCount == o.channelCount
                && sampleRate == o.sampleRate && encoding == o.encoding && extraValue == o.extraValue
                && selectionFlags == o.selectionFlags && roleFlags == o.roleFlags
                && Objects.equals(id, o.id) && Objects.equals(label, o.label)
                && Objects.equals(language, o.language)
                && Objects.equals(containerMimeType, o.containerMimeType)
                && Objects.equals(sampleMimeType, o.sampleMimeType) && Objects.equals(codecs, o.codecs)
                && Objects.equals(drmInitData, o.drmInitData) && Objects.equals(colorInfo, o.colorInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, label, language, containerMimeType, sampleMimeType, codecs,
                averageBitrate, peakBitrate, maxInputSize, width, height, frameRate, channelCount,
                sampleRate, encoding, extraValue, selectionFlags, roleFlags, colorInfo);
    }

    @Override
    public String toString() {
        return "Format(" + describe(this) + ")";
    }
}
