// Stand-in for the method references media3 effect's texture managers hand to their task executor,
// which the code makes under this renamed name with a mode byte: 3 flushes the sink, 1 stops it.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

/** A call on a BaseVideoSink, run later on the frame processing thread. */
public final class TaskRunnable implements PendingTask {
    public final BaseVideoSink sink;
    public final byte mode;

    public TaskRunnable(BaseVideoSink sink, byte mode) {
        this.sink = sink;
        this.mode = mode;
    }

    @Override
    public void run() throws VideoFrameProcessingException {
        switch (mode) {
            case 3:
                sink.flush();
                break;
            default:
                sink.onStop();
                break;
        }
    }
}
