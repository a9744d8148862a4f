// Stand-in for media3's FFmpeg extension entry point (androidx.media3.decoder.ffmpeg.FfmpegLibrary),
// which no registry serves. The code reads its loader as field "a". The loader loads the native
// library "ffmpegJNI"; where it cannot be loaded (as on this host) FFmpeg counts as unavailable,
// so callers keep the platform decoders and Ac3Encoder reports no encoder.
package androidx.media3.decoder.ffmpeg;

import androidx.media3.common.util.LibraryLoader;

public final class FfmpegLibrary {
    /** Loads the native FFmpeg library on first use. */
    public static final LibraryLoader a = new NativeLoader();

    private FfmpegLibrary() {
    }

    /**
     * Whether the native library is loaded and has a decoder for this MIME type. A library that
     * loaded without the decoder query (one holding only the AC-3 encoder) has no decoders.
     */
    public static boolean supportsFormat(String mimeType) {
        if (!a.isAvailable()) {
            return false;
        }
        String codecName = getCodecName(mimeType);
        try {
            return codecName != null && ffmpegHasDecoder(codecName);
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    /** FFmpeg's decoder name for an audio MIME type, or null when the extension does not decode it. */
    static String getCodecName(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        switch (mimeType) {
            case "audio/mp4a-latm": return "aac";
            case "audio/mpeg":
            case "audio/mpeg-L1":
            case "audio/mpeg-L2": return "mp3";
            case "audio/ac3": return "ac3";
            case "audio/eac3":
            case "audio/eac3-joc": return "eac3";
            case "audio/true-hd": return "truehd";
            case "audio/vnd.dts":
            case "audio/vnd.dts.hd": return "dca";
            case "audio/vorbis": return "vorbis";
            case "audio/opus": return "opus";
            case "audio/amr-nb": return "amrnb";
            case "audio/amr-wb": return "amrwb";
            case "audio/flac": return "flac";
            case "audio/alac": return "alac";
            case "audio/g711-mlaw": return "pcm_mulaw";
            case "audio/g711-alaw": return "pcm_alaw";
            default: return null;
        }
    }

    private static native boolean ffmpegHasDecoder(String codecName);

    /** Loads the library with System.loadLibrary; a failure leaves it unavailable. */
    static final class NativeLoader extends LibraryLoader {
        NativeLoader() {
            super("ffmpegJNI");
        }

        @Override
        protected void loadLibrary(String name) {
            System.loadLibrary(name);
        }
    }
}
