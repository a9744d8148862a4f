// Stand-in for media3's Clock under the name the code calls it by.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A clock and the handlers that run by it. */
public interface ClockSource {

    long elapsedRealtime();

    /** A handler on looper whose messages go to callback. */
    HandlerHolder createHandler(Looper looper, Handler.Callback callback);
}
