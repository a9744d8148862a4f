// Stand-in for sentry's Session.State under the code's renamed name io.sentry.u5.
package io.sentry;

/** The state of a session. */
public enum u5 {
    Ok, Exited, Crashed, Abnormal
}
