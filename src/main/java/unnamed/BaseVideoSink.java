package unnamed;

import android.view.Surface;

import androidx.media3.common.VideoFrameProcessingException;

/** Base class for video sinks that submit their tasks to a {@link TaskExecutor2}. */
abstract public class BaseVideoSink implements VideoSinkBase {

    public final TaskExecutor2 executor;

    /**
     * Guards pendingListener between setListener and flush.
     */
    public final Object lock;

    public PendingTask pendingListener;

    public BaseVideoSink(final TaskExecutor2 executor) {
        this.executor = executor;
        lock = new Object();
    }

    public abstract void ensureInitialized(final InitArgs initArgs);

    @Override
    public void onConfigure(final ConfigArgs configArgs) {
    }

    /** Returns the input surface; unsupported unless overridden. */
    public Surface getInput() {
        throw new UnsupportedOperationException();
    }

    /**
     * Defaults to zero buffers unless overridden.
     */
    public int getBufferCount() {
        return 0;
    }

    /** Queues a frame; unsupported unless overridden. */
    public void queueFrame(final FrameInfo2 frameInfo) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void signalEndOfStream() {
        executor.submit(new TaskRunnable(this, (byte) 3), true);
    }

    /** Hands the pending task, if one is set, to the executor. */
    public void flush() throws VideoFrameProcessingException {
        // The check and the hand-off happen under the lock, so a concurrent setListener cannot
        // swap the task in between. The task is executed while the lock is held.
        synchronized (lock) {
            if (pendingListener != null)
                executor.execute(pendingListener);
        }
    }

    public void release() {
    }

    public void onStop() {
    }

    public void clear() {
    }

    public void onFrame(final FrameInfo2 frameInfo, final boolean endOfStream) {
    }

    public void signalEnd() {
        executor.submit(new TaskRunnable(this, (byte) 1), true);
    }

    /**
     * Replaces any earlier pending task. Passing null makes flush do nothing.
     */
    public final void setListener(final TaskRunnable listener) {
        synchronized (lock) {
            pendingListener = listener;
        }
    }
}
