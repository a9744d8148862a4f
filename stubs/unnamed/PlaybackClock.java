// Stand-in for media3's SystemClock (Clock.DEFAULT) under the name the code calls it by.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** The system clock. */
public final class PlaybackClock implements ClockSource {

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public HandlerHolder createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerHolder(new Handler(looper, callback));
    }
}
