// Stand-in for kotlin-stdlib's precondition failure (what require(...) throws), which the code
// calls under this renamed name.
package unnamed;

/** Precondition failures. */
public final class de {
    private de() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }
}
