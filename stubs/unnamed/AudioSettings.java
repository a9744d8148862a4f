// Stand-in for media3's AudioAttributes (androidx.media3.common.AudioAttributes), which the code
// passes under this renamed name.
package unnamed;

/** How the audio is meant to be played: C.AUDIO_CONTENT_TYPE_*, C.USAGE_* and flags. */
public final class AudioSettings {
    public final int contentType;
    public final int usage;
    public final int flags;

    public AudioSettings(int contentType, int usage, int flags) {
        this.contentType = contentType;
        this.usage = usage;
        this.flags = flags;
    }
}
