/*
 * Contract for checking format support, creating sessions and periods for a format, setting a
 * listener, and preparing and releasing, with a shared DEFAULT_FACTORY.
 */
package unnamed;

import android.os.Looper;

public interface MediaSourceFacade {
    DefaultMediaSourceFacade DEFAULT_FACTORY = new DefaultMediaSourceFacade((byte) 2);

    int supportsFormat(FormatInfo format);

    Releasable createSession(ResultTuple eventInfo, FormatInfo format);

    void setListener(Looper looper, MetricsSessionId sessionId);

    void release();

    void prepare();

    SessionHandle createPeriod(ResultTuple eventInfo, FormatInfo format);
}
