// Stand-in for sentry-android's ActivityFramesTracker under the code's renamed name
// io.sentry.android.core.d. No frame metrics aggregator is available, so no frames are counted.
package io.sentry.android.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/** Frame counts per activity. */
public final class d {
    /** The lock the frame maps are read under. */
    public final Lock f = new Lock();
    /** Frame counts at the start of each activity's transaction. */
    public final Map d_2 = new WeakHashMap();
    /** Frame measurements per transaction id. */
    public final Map c = new HashMap();

    /** Whether a frame metrics aggregator is available; it is not. */
    public boolean c() {
        return false;
    }

    /** The frame counts so far, or null when nothing is counted. */
    public io.sentry.android.core.c b() {
        return null;
    }

    /** Runs the task on the main thread. */
    public void d(Runnable task, String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** A lock whose token unlocks it on close. */
    public static final class Lock {
        private final ReentrantLock lock = new ReentrantLock();

        public io.sentry.s a() {
            lock.lock();
            return lock::unlock;
        }
    }
}
