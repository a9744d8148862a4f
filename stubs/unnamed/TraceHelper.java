// Stand-in for androidx.core's TraceCompat under the name the code uses: the platform's hidden
// Trace.isTagEnabled method, looked up once (null where the platform does not expose it).
package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

public final class TraceHelper {
    public static final Method traceMethod;

    static {
        Method method;
        try {
            method = Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Throwable e) {
            method = null;
        }
        traceMethod = method;
    }

    private TraceHelper() {
    }
}
