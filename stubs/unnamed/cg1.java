// Stand-in for media3's MimeTypes under its renamed name: the helpers the player code calls,
// answered by media3's real MimeTypes.
package unnamed;

import androidx.media3.common.MimeTypes;

/** Mime type helpers. */
public final class cg1 {

    /** The audio mime type of a codecs string ("mp4a.40.2" is AAC), or null. */
    public static String b(String codecs) {
        return MimeTypes.getAudioMediaMimeType(codecs);
    }

    /** Whether the mime type is audio. */
    public static boolean k(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }
}
