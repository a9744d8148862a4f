// Stand-in for media3's IamfDecoder (the native IAMF audio decoder, not available here): keeps its
// output buffer pool, which is all the code calls; nothing is decoded.
package androidx.media3.decoder.iamf;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.util.ArrayDeque;

/** The IAMF decoder's output buffer pool. */
public final class IamfDecoder {
    /** Output buffers returned for reuse. */
    public final ArrayDeque<SimpleDecoderOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public String getName() {
        return "libiamf";
    }

    /** Clears the buffer and makes it available again. */
    public void releaseOutputBuffer(SimpleDecoderOutputBuffer buffer) {
        synchronized (availableOutputBuffers) {
            buffer.clear();
            availableOutputBuffers.addLast(buffer);
        }
    }
}
