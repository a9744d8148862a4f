// Stand-in for a dispatch class of the code's library part that it builds under this renamed name
// with a kind byte; kind 26 is the load error handling policy handed to SchemeSessionManager
// (media3's DefaultLoadErrorHandlingPolicy). Other kinds add their own members.
package unnamed;

/** Behaviour picked by {@code kind}. */
public final class CommonHandler {
    public final byte kind;

    public CommonHandler(byte kind) {
        this.kind = kind;
    }

    /** media3's CueEncoder.encode: the cues and their duration as the bytes a cue sample carries. */
    public static byte[] encodeCues(long durationUs, java.util.List cues) {
        return new androidx.media3.extractor.text.CueEncoder().encode(cues, durationUs);
    }
}
