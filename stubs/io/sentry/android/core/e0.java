// Stand-in for sentry-android's build info provider under the code's renamed name
// io.sentry.android.core.e0 (passed along; the code reads nothing from it).
package io.sentry.android.core;

/** Build info of the device. */
public final class e0 {
}
