// Stand-in for media3's Format.Builder (androidx.media3.common.Format.Builder), which the code
// calls under this renamed name with its values as plain fields. Unset values are null or -1.
package unnamed;

import androidx.media3.common.ColorInfo;

/** Mutable values of a {@link FormatInfo}, built with {@code new FormatInfo(builder)}. */
public final class FormatBuilder {
    public String id;
    public String label;
    public String language;
    public String containerMimeType;
    public String sampleMimeType;
    public String codecs;
    public int bitrate = -1;
    public int averageBitrate = -1;
    public int peakBitrate = -1;
    public int maxInputSize = -1;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int channelCount = -1;
    public int sampleRate = -1;
    /** PCM encoding of raw audio, -1 if not raw audio. */
    public int encoding = -1;
    /** Extra format value carried through unchanged (-1 when not set). */
    public int extraValue = -1;
    public int selectionFlags;
    public int roleFlags;
    public DrmInitInfo drmInitData;
    public ColorInfo colorInfo;
    /** Clockwise rotation the video must be shown with. */
    public int rotationDegrees;
    /** Metadata the container gives the track (chapters, ...), or null. */
    public androidx.media3.common.Metadata metadata;
}
