// Stand-in for media3 session's SessionResult, renamed uc2 in the code: a result code a and its
// extras b.
package unnamed;

import android.os.Bundle;

public final class uc2 {
    public final int a;
    public final Bundle b;

    public uc2(int resultCode) {
        this.a = resultCode;
        this.b = Bundle.EMPTY;
    }
}
