// Stand-in for androidx.tracing's Trace under the name the code uses.
package unnamed;

import android.os.Trace;

public final class TraceUtils {
    private TraceUtils() {
    }

    /** Opens a trace section; the caller closes it with android.os.Trace.endSection. */
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
