// Stand-in for sentry's ClientReport under the code's renamed name io.sentry.clientreport.b
// (nothing is sent).
package io.sentry.clientreport;

/** A client report. */
public final class b {
}
