package com.obnerex.player;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric the FFmpeg native library is stood in for by ShadowAc3Encoder, so loading it
 * succeeds without a native file.
 */
@Implements(className = "androidx.media3.decoder.ffmpeg.FfmpegLibrary$NativeLoader")
public class ShadowFfmpegLoader {
    @Implementation
    protected void loadLibrary(String name) {
    }
}
