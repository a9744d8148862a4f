// Stand-in for sentry's Session under the code's renamed name io.sentry.v5: keeps its status,
// error count and end time; nothing is sent.
package io.sentry;

import java.util.Date;

/** A release-health session. */
public final class v5 {
    public u5 r = u5.Ok;
    public int errorCount;
    public String userAgent;
    public String abnormalMechanism;
    public Date ended;

    /**
     * Updates the session; returns whether it changed. A null status keeps the current one;
     * errored adds one to the error count.
     */
    public synchronized boolean c(u5 status, String userAgent, boolean errored, String abnormalMechanism) {
        boolean changed = false;
        if (status != null) {
            this.r = status;
            changed = true;
        }
        if (abnormalMechanism != null) {
            this.abnormalMechanism = abnormalMechanism;
            changed = true;
        }
        if (userAgent != null && this.userAgent == null) {
            this.userAgent = userAgent;
            changed = true;
        }
        if (errored) {
            errorCount++;
            changed = true;
        }
        return changed;
    }

    /** Ends the session at the time given. */
    public synchronized void b(Date timestamp) {
        if (this.r == u5.Ok) {
            this.r = u5.Exited;
        }
        this.ended = timestamp;
    }
}
