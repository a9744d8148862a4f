// Stand-in for the "unexpected value" check media3 uses, renamed bu1 in the code: reached on a
// branch the code does not expect; it logs and lets the caller go on.
package unnamed;

import android.util.Log;

public final class bu1 {
    private bu1() {
    }

    public static void h() {
        Log.w("bu1", "Unexpected value", new IllegalArgumentException());
    }
}
