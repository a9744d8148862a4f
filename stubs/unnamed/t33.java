// Stand-in for okhttp's isSensitiveHeader (okhttp3.internal) under the renamed name t33: the headers
// whose values are hidden when headers are printed.
package unnamed;

public final class t33 {
    private t33() {
    }

    /** Whether name is a header holding credentials or cookies. */
    public static boolean m(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
