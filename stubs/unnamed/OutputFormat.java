// Stand-in for media3's AudioOutputProvider.FormatConfig and its Builder
// (androidx.media3.exoplayer.audio.AudioOutputProvider$FormatConfig), which the code uses as one
// class under this renamed name: copies are made with the copy constructors and their fields set.
package unnamed;

import android.media.AudioDeviceInfo;

/** The format of a stream to play, with how it is to be played. */
public final class OutputFormat {
    public FormatInfo format;
    public BaseOutputFactory.Attributes audioAttributes = BaseOutputFactory.Attributes.DEFAULT;
    /** 0 lets the platform pick a session. */
    public int audioSessionId;
    public AudioDeviceInfo preferredDevice;
    /** Output buffer size in bytes; -1 lets the factory choose. */
    public int bufferSize = -1;
    public boolean tunneling;
    public boolean offload;

    public OutputFormat(FormatInfo format) {
        this.format = format;
    }

    /** A copy of other. */
    public OutputFormat(OutputFormat other) {
        this.format = other.format;
        this.audioAttributes = other.audioAttributes;
        this.audioSessionId = other.audioSessionId;
        this.preferredDevice = other.preferredDevice;
        this.bufferSize = other.bufferSize;
        this.tunneling = other.tunneling;
        this.offload = other.offload;
    }

    /** A copy of other to be changed (the flag is not read). */
    public OutputFormat(OutputFormat other, boolean unused) {
        this(other);
    }
}
