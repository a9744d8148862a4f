// Stand-in for media3's MediaCodecBufferEnqueuer (androidx.media3.exoplayer.mediacodec, internal),
// which the code implements under this renamed name: queues input buffers and parameters on a
// MediaCodec.
package unnamed;

import android.os.Bundle;

/** Queues input to a codec. */
public interface CodecDelegate {
    void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInputBuffer2(int index, Buffer2 buffer, long presentationTimeUs, int flags);

    void setParameters2(Bundle parameters);

    void start();

    void flush();

    void shutdown();

    void release();
}
