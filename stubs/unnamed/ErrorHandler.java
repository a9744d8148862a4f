// Stand-in for media3's Util.postOrRun executors of a session, under this renamed name (R8 merged
// them into one class; kind 0 holds the session, kind 2 its MediaSessionStub): runs work on the
// session's application (main) thread, at once when already there.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the session's thread. */
public final class ErrorHandler implements Executor {
    public final Object owner;
    public final byte kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ErrorHandler(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 2:
                // Work for a stub whose session is gone is dropped.
                if (((PendingRequestQueue) owner).hostRef.get() == null) {
                    return;
                }
                break;
            default:
                break;
        }
        if (Looper.myLooper() == handler.getLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
