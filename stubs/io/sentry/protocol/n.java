// Stand-in for sentry's Request under the code's renamed name io.sentry.protocol.n: its headers.
package io.sentry.protocol;

import java.util.concurrent.ConcurrentHashMap;

/** The HTTP request of an event. */
public final class n {
    public ConcurrentHashMap q;
}
