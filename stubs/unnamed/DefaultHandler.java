// Stand-in for a renamed library executor class (R8-merged, selected by kind) that a SessionRequest
// hands to the session when its flag is set; kind 28 is the only one the code makes. It runs the
// request's result callback on the session's (main) thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on the main thread, at once when already there. */
public final class DefaultHandler implements Executor {
    public final byte kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DefaultHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == handler.getLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
