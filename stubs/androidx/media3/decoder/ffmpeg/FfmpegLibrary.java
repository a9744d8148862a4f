// Stand-in for media3's FFmpeg extension entry point (androidx.media3.decoder.ffmpeg.FfmpegLibrary),
// which no registry serves. The code reads its loader as field "a". The loader loads the native
// library "ffmpegJNI": here the build's stand-in (ffmpegJNI.c beside this file), which holds the AC-3
// encoder Ac3Encoder binds to and no decoders; where it cannot be loaded FFmpeg counts as unavailable.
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
            try {
                System.loadLibrary(name);
            } catch (UnsatisfiedLinkError e) {
                // The JVM gives a library file to one class loader, and each Robolectric sandbox has
                // its own: a later sandbox loads a copy of the file.
                for (String dir : System.getProperty("java.library.path").split(java.io.File.pathSeparator)) {
                    java.nio.file.Path file = java.nio.file.Paths.get(dir, System.mapLibraryName(name));
                    if (java.nio.file.Files.exists(file)) {
                        try {
                            java.nio.file.Path copy = java.nio.file.Files.createTempFile(name, ".so");
                            java.nio.file.Files.copy(file, copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            System.load(copy.toString());
                            return;
                        } catch (java.io.IOException copyFailure) {
                            break;
                        }
                    }
                }
                throw e;
            }
        }
    }
}
