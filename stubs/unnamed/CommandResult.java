// Stand-in for media3 session's SessionResult, used under this renamed name.
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

/** The result of a session command: a code (0 success, negative errors), extras, and when. */
public class CommandResult {
    public final int resultCode;
    public final Bundle extras;
    public final long completionTimeMs;

    public CommandResult(int resultCode) {
        this(resultCode, Bundle.EMPTY);
    }

    public CommandResult(int resultCode, Bundle extras) {
        this.resultCode = resultCode;
        this.extras = extras;
        this.completionTimeMs = SystemClock.elapsedRealtime();
    }
}
