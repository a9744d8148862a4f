package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/** Small helpers for handlers, drawables and exceptions. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Removes the task from the handler's queue, if it is queued. */
    public static void cancel(Handler handler, Runnable task) {
        handler.removeCallbacks(task);
    }

    /** The drawable resource, themed by the context. */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    /** Adds suppressed to error unless they are the same exception. */
    public static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }
}
