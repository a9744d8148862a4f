// Stand-in for a state check the code calls under the renamed name io.sentry.q1 (a check that
// always fails where it is reached).
package io.sentry;

/** Failed state checks. */
public final class q1 {
    private q1() {
    }

    /** Throws IllegalStateException: the caller reached a state it must not be in. */
    public static void f() {
        throw new IllegalStateException();
    }
}
