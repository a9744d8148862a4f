// Stand-in for media3 session's SessionResult, renamed uc2 in the code: a result code a and its
// extras b. It is also the future, done with itself, that DispatchTask kind 16 completes its
// future with (media3's Util.postOrRunWithCompletion hands over the result this way).
package unnamed;

import android.os.Bundle;

public final class uc2 extends DependentFuture {
    public final int a;
    public final Bundle b;

    public uc2(int resultCode) {
        this.a = resultCode;
        this.b = Bundle.EMPTY;
        complete(this);
    }
}
