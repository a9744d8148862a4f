// Stand-in for sentry's PersistingScopeObserver under the code's renamed name io.sentry.cache.g.
// Reports are not sent, so scope values are not stored.
package io.sentry.cache;

/** Stores scope values for the next launch; stores nothing. */
public final class g {
    public void d(Object value, String fileName) {
    }
}
