// Stand-in for media3's FfmpegAudioDecoder (the native FFmpeg audio decoder extension, not
// available here): keeps its output buffer pool, which is all the code calls; nothing is decoded.
package androidx.media3.decoder.ffmpeg;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.util.ArrayDeque;

/** The FFmpeg audio decoder's output buffer pool. */
public final class FfmpegAudioDecoder {
    /** Output buffers returned for reuse. */
    public final ArrayDeque<SimpleDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public String getName() {
        return "ffmpeg";
    }

    /** Clears the buffer and makes it available again. */
    public void releaseOutputBuffer(SimpleDecoderOutputBuffer buffer) {
        synchronized (availableOutputBuffers) {
            buffer.clear();
            availableOutputBuffers.addLast(buffer);
        }
    }
}
