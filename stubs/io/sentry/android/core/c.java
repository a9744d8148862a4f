// Stand-in for sentry-android's frame counts under the code's renamed name
// io.sentry.android.core.c.
package io.sentry.android.core;

/** Total, slow and frozen frame counts. */
public final class c {
    public final int a;
    public final int b;
    public final int c;

    public c(int total, int slow, int frozen) {
        this.a = total;
        this.b = slow;
        this.c = frozen;
    }
}
