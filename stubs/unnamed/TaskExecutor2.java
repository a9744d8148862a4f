// Stand-in for media3 effect's VideoFrameProcessingTaskExecutor (not on the class path), which
// the code calls under this renamed name: runs tasks one at a time on one thread, high priority
// tasks before the others, and reports a failing task's exception to its error listener.
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

/** Serial executor of frame processing tasks. */
public final class TaskExecutor2 {
    private final ExecutorService executorService;
    private final Consumer<VideoFrameProcessingException> errorListener;
    private final ArrayDeque<PendingTask> highPriorityTasks = new ArrayDeque<>();

    public TaskExecutor2(ExecutorService executorService, Consumer<VideoFrameProcessingException> errorListener) {
        this.executorService = executorService;
        this.errorListener = errorListener;
    }

    /** Runs the task after the high priority tasks, or among them when highPriority. */
    public void submit(PendingTask task, boolean highPriority) {
        if (!highPriority) {
            executorService.execute(() -> runHighPriorityThen(task));
            return;
        }
        synchronized (highPriorityTasks) {
            highPriorityTasks.add(task);
        }
        executorService.execute(() -> runHighPriorityThen(null));
    }

    /** Runs the task with high priority. */
    public void execute(PendingTask task) {
        submit(task, true);
    }

    private void runHighPriorityThen(PendingTask task) {
        try {
            while (true) {
                PendingTask next;
                synchronized (highPriorityTasks) {
                    next = highPriorityTasks.poll();
                }
                if (next == null) {
                    break;
                }
                next.run();
            }
            if (task != null) {
                task.run();
            }
        } catch (VideoFrameProcessingException e) {
            errorListener.accept(e);
        } catch (RuntimeException e) {
            errorListener.accept(new VideoFrameProcessingException(e));
        }
    }
}
