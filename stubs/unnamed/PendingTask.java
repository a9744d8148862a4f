// Stand-in for media3 effect's VideoFrameProcessingTaskExecutor.Task (not on the class path),
// which the code uses under this renamed name: work run on the video frame processing thread.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

/** One piece of work for the frame processing thread. */
public interface PendingTask {
    void run() throws VideoFrameProcessingException;
}
