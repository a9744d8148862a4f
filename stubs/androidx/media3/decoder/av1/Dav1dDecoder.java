// Stand-in for media3's Dav1dDecoder (the native libdav1d AV1 decoder, not available here): keeps
// its output buffer pool, which is all the code calls; nothing is decoded.
package androidx.media3.decoder.av1;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

import java.util.ArrayDeque;

/** The AV1 decoder's output buffer pool. */
public final class Dav1dDecoder {
    /** Output buffers returned for reuse. */
    public final ArrayDeque<VideoDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public String getName() {
        return "libdav1d";
    }

    /** Clears the buffer and makes it available again. */
    public void releaseOutputBuffer(VideoDecoderOutputBuffer buffer) {
        synchronized (availableOutputBuffers) {
            buffer.clear();
            availableOutputBuffers.addLast(buffer);
        }
    }
}
