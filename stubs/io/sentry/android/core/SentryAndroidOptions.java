// Stand-in for sentry-android's SentryAndroidOptions (the Android module is not on the class
// path): the real SentryOptions from the sentry jar, nothing added.
package io.sentry.android.core;

import io.sentry.SentryOptions;

/** Reporter options on Android. */
public class SentryAndroidOptions extends SentryOptions {
}
