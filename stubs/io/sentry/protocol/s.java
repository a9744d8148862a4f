// Stand-in for sentry's exception info of an event under the code's renamed name
// io.sentry.protocol.s.
package io.sentry.protocol;

/** Exception info. */
public final class s {
}
